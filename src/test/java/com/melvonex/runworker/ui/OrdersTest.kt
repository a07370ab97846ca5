/*
 * Exercises the order screens under Robolectric against the fake server: the detail screen at each
 * step of an order, the order and rating lists, the second detail screen and the confirm screens.
 * seed adds a server order for the worker, and appOrder turns it into the app's Order by a JSON
 * round trip. open starts the detail screen with that order and waits until it has loaded the
 * server copy. Photo steps go through takePhoto, which answers the camera and then the crop
 * screen, in the order the screen starts them. Each test then checks the server order, the
 * screen's own order and its views.
 */
package com.melvonex.runworker.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.network.ApiClient
import backend.Backend
import backend.Rating
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.testing.AppTest
import com.melvonex.runworker.ui.activity.CropActivity
import com.melvonex.runworker.ui.activity.MyOrderActivity
import com.melvonex.runworker.ui.activity.MyRatingActivity
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmBuyActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmDeliveryActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmDeliveryAltActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmDoActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmPickupActivity
import com.melvonex.runworker.ui.activity.order.OrderDetail2Activity
import app.callbacks.ActivityCallbacks
import app.fragment.OrderListFragment
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.math.BigDecimal
import java.time.LocalDateTime
import backend.Order as ServerOrder

class OrdersTest : AppTest() {
    private val context: Context get() = App.instance

    /** An order of the signed-in worker on the server, with its codes 1111 (pickup), 2222 (delivery), 3333 (confirm). */
    private fun seed(status: Int, type: Int = 2, workerId: Long = signIn().id) =
        ServerOrder(server.store.nextId(), workerId, status, BigDecimal("20"), businessType = type,
            pickupCode = "1111", deliveryCode = "2222", confirmCode = "3333").also { server.store.orders.add(it) }

    /**
     * Serializes the server order with the backend's JSON adapter and parses it with the app's
     * Moshi, so the screen gets the order in the shape the API would send.
     */
    private fun appOrder(o: ServerOrder) =
        ApiClient.moshi.adapter(Order::class.java).fromJson(Backend.json.adapter(Any::class.java).toJson(o))!!

    /** FileProvider keeps the first test's cache root for its authority; each test has its own. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    private fun open(o: ServerOrder, extra: Order = appOrder(o)): OrderDetailActivity {
        // Position 3 is the list row that the detail screen must hand back together with the
        // order's status.
        val intent = Intent(context, OrderDetailActivity::class.java).putExtra("order", extra).putExtra("position", 3)
        // The screen fetches the order from the server after opening and replaces the one passed
        // in, hence the wait on orderLoaded.
        return Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get().also { a -> idleUntil { a.orderLoaded } }
    }

    private fun View.shown() = visibility == View.VISIBLE
    /**
     * Null when no toast has been shown, so comparing it against a message fails the assert.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun click(view: View, done: () -> Boolean) {
        view.performClick()
        idleUntil(done)
    }

    /** Takes a photo as the user would: camera, then the crop screen answering with its output. */
    private fun takePhoto(a: OrderDetailActivity, target: View): Uri {
        target.performClick()
        val camera = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera is answered with no data; the screen then starts the crop screen with its own
        // output uri.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val crop = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(CropActivity::class.java.name, crop.component?.className)
        val output = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // Three bytes are written to the crop output so that the upload that follows sends a
        // non-empty file.
        File(output.path!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        return output
    }

    private fun setLocation() {
        // Grants location, enables GPS and delivers one fix, so the screen has a current position
        // when it asks for one.
        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = context.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.28; longitude = 120.15; time = System.currentTimeMillis()
        })
    }

    @Test
    fun detailShowsTheOrderAsTheServerHoldsItAndHandsBackItsStatus() {
        val o = seed(Order.RECEIVED)
        // The intent carries the order as RECEIVED while the server already holds ARRIVED, so the
        // screen must show the server's status and buttons.
        val stale = appOrder(o)
        o.status = Order.ARRIVED
        val a = open(o, stale)
        assertEquals("已到达", a.binding.textOrderStatus.text.toString())
        assertEquals(listOf(false, true, false), listOf(a.binding.btnArrive.shown(), a.binding.layoutPickup.shown(), a.binding.layoutPurchase.shown()))
        val result = shadowOf(a).resultIntent
        // The result hands back position 3 and the server status to the list that opened the
        // screen.
        assertEquals(listOf(3, Order.ARRIVED), listOf(result.getIntExtra("position", -1), result.getIntExtra("order_status", 0)))
    }

    @Test
    fun arriveNeedsAPositionPlaysTheTimeoutSoundWhenLateAndMovesTheOrderOn() {
        // With no location granted yet, the arrive press must be refused with a toast and leave
        // the order RECEIVED.
        App.instance.initServices()
        val o = seed(Order.RECEIVED)
        // An estimated arrival five minutes ago makes the worker late, which is when the timeout
        // sound must play.
        o.estimatedArrival = LocalDateTime.now().minusMinutes(5)
        val a = open(o)
        a.binding.btnArrive.performClick()
        idleUntil()
        assertEquals(context.getString(R.string.cannot_get_location), toast())
        assertEquals(Order.RECEIVED, o.status)

        setLocation()
        var played: ShadowMediaPlayer? = null
        // ShadowMediaPlayer needs media info for a data source before it can prepare. The provider
        // gives every source a 1000 ms length with no delay, and the create listener keeps the
        // shadow of the player the screen makes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> played = shadow }
        click(a.binding.btnArrive) { o.status == Order.ARRIVED && a.order.status == Order.ARRIVED }
        assertEquals(Order.ARRIVED, o.status)
        assertEquals("已到达", a.binding.textOrderStatus.text.toString())
        assertEquals(ShadowMediaPlayer.State.STARTED, played?.state)
    }

    @Test
    fun navigateHandsThePickupOrDeliveryPointToAMapApp() {
        val a = open(seed(Order.RECEIVED))
        a.binding.btnNavigate.performClick()
        // A RECEIVED order and a PICKED_UP order navigate to different points, each handed over as
        // a geo uri.
        assertEquals(Uri.parse("geo:30.28,120.15"), shadowOf(a).nextStartedActivity.data)
        val b = open(seed(Order.PICKED_UP))
        b.binding.btnNavigate.performClick()
        assertEquals(Uri.parse("geo:30.3,120.2"), shadowOf(b).nextStartedActivity.data)
    }

    @Test
    fun confirmPurchaseNeedsTheGoodsPhotoAndSendsIt() {
        val o = seed(Order.ARRIVED, type = 1)
        val a = open(o)
        a.binding.btnConfirmPurchase.performClick()
        // Confirming without a photo is refused. The photo taken through avatarImage becomes
        // goodsImageUri and is uploaded as order/<id>.jpg.
        assertEquals(context.getString(R.string.please_take_goods_image), toast())
        val photo = takePhoto(a, a.binding.avatarImage)
        assertEquals(photo, a.goodsImageUri)
        click(a.binding.btnConfirmPurchase) { o.status == Order.PICKED_UP && a.order.status == Order.PICKED_UP }
        assertEquals("order/${o.id}.jpg", o.image)
        // After the purchase the order is PICKED_UP, the arrive button is shown again and the
        // purchase panel is hidden.
        assertEquals(listOf(true, false), listOf(a.binding.btnArrive.shown(), a.binding.layoutPurchase.shown()))
    }

    @Test
    fun confirmPickupNeedsPhotoAndTheRightCodeAndClearsTheChronometer() {
        val o = seed(Order.ARRIVED)
        val prefs = App.prefs.sharedPreferences
        // A stored chronometer start for this order must be removed once pickup is confirmed.
        prefs.edit().putLong("chronometer_${o.id}", 1L).commit()
        val a = open(o)
        a.binding.btnConfirmPickup.performClick()
        assertEquals(context.getString(R.string.please_take_goods_image), toast())
        takePhoto(a, a.binding.coverImage)
        // The pickup photo from coverImage is kept apart from goodsImageUri, which stays null.
        assertEquals(null, a.goodsImageUri)
        a.binding.btnConfirmPickup.performClick()
        assertEquals(context.getString(R.string.pickup_code_cant_be_empty), toast())

        // A wrong code is rejected by the server with its message and the order stays ARRIVED;
        // code 1111 then moves it to PICKED_UP.
        a.binding.pickupCodeInput.setText("9999")
        a.binding.btnConfirmPickup.performClick()
        idleUntil { toast() == "取货码错误" }
        assertEquals("取货码错误", toast())
        assertEquals(Order.ARRIVED, o.status)

        a.binding.pickupCodeInput.setText("1111")
        click(a.binding.btnConfirmPickup) { a.order.status == Order.PICKED_UP }
        assertEquals(Order.PICKED_UP, o.status)
        assertEquals(false, prefs.contains("chronometer_${o.id}"))
    }

    @Test
    fun confirmDeliveryAndDoneSendTheirCodes() {
        val o = seed(Order.ARRIVED_AT_DELIVERY)
        val a = open(o)
        a.binding.btnConfirmDelivery.performClick()
        assertEquals(context.getString(R.string.delivery_code_cant_be_empty), toast())
        a.binding.deliveryCodeInput.setText("2222")
        click(a.binding.btnConfirmDelivery) { a.order.status == Order.DELIVERED }
        assertEquals(Order.DELIVERED, o.status)

        // A type 4 order at ARRIVED shows the done panel instead and takes the confirm code 3333.
        val d = seed(Order.ARRIVED, type = 4, workerId = o.workerId)
        val b = open(d)
        assertEquals(true, b.binding.layoutDone.shown())
        b.binding.btnConfirmDone.performClick()
        assertEquals(context.getString(R.string.confirm_code_cant_be_empty), toast())
        b.binding.confirmCodeInput.setText("3333")
        click(b.binding.btnConfirmDone) { b.order.status == Order.DELIVERED }
        assertEquals(Order.DELIVERED, d.status)
    }

    @Test
    fun contactDialsThePickupOrDeliveryPhoneOrThePlatform() {
        val a = open(seed(Order.RECEIVED))
        fun choose(which: Int): Intent {
            a.binding.btnCall.performClick()
            // The contact choice is a list dialog: entry 0 dials the platform with no number, and
            // entries 1 and 2 dial the order's two phones.
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView as ListView
            list.performItemClick(list.getChildAt(which), which, which.toLong())
            idleUntil()
            return shadowOf(a).nextStartedActivity
        }
        assertEquals(Uri.parse("tel:13900000001"), choose(1).data)
        assertEquals(Uri.parse("tel:13900000002"), choose(2).data)
        val platform = choose(0)
        assertEquals(Intent.ACTION_DIAL, platform.action)
        assertNull(platform.data)
    }

    @Test
    fun aRatedOrderShowsItsRating() {
        val o = seed(Order.RATED)
        // The detail must show this rating's 4 stars and its comment once the rating card appears.
        server.store.ratings.add(Rating(o.id, 0, o.workerId, 2, 4, "很快"))
        val a = open(o)
        idleUntil { a.binding.cardOrderRating.shown() }
        assertEquals(4f, a.binding.ratingBar.rating)
        assertEquals("很快", a.binding.tvOrderComment.text.toString())
    }

    @Test
    fun myOrdersPageTwentyAtATimeAndOngoingOnesOpenOnlyWhileWorking() {
        val worker = signIn()
        // 25 finished orders plus one ongoing make 26. The list fetches 20 first, and
        // loadData(false) fetches the remaining six.
        repeat(25) { seed(Order.DELIVERED, workerId = worker.id) }
        val ongoing = seed(Order.RECEIVED, workerId = worker.id)
        val a = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        val all = a.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().first()
        idleUntil { all.orders.size == 20 }
        all.loadData(false)
        idleUntil { all.orders.size == 26 }
        assertEquals(26, all.adapter.itemCount)

        val row = all.orders.indexOfFirst { it.id == ongoing.id }
        App.working = false
        // An ongoing order opens only while the worker is working; otherwise a toast is shown and
        // nothing starts.
        all.adapter.listener.onItemClick(all.binding.recyclerView, row)
        assertEquals(context.getString(R.string.can_only_see_ongoing_when_working), toast())
        assertNull(shadowOf(a).nextStartedActivity)
        App.working = true
        all.adapter.listener.onItemClick(all.binding.recyclerView, row)
        val detail = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(listOf(OrderDetailActivity::class.java.name, row), listOf(detail.component?.className, detail.getIntExtra("position", -1)))
        App.working = false
        // The detail hands back the row's new status; pulling to refresh starts again from the first page.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, Intent().putExtra("position", row).putExtra("order_status", Order.ARRIVED))
        // The row takes the handed-back status without a reload.
        assertEquals(Order.ARRIVED, all.orders[row].status)
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read and called as a pull would call it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(all.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { !all.binding.swipeRefresh.isRefreshing }
        // Refreshing drops the loaded rows and reloads only the first page of 20, and nextOffset
        // is expected to read 1 afterwards.
        assertEquals(20, all.orders.size)
        assertEquals(1L, all.nextOffset)
    }

    @Test
    fun myRatingsListTheWorkersRatingsAndRefreshStartsOver() {
        val worker = signIn()
        // Three ratings belong to the worker and one to another worker id, which the list must
        // leave out.
        repeat(3) { server.store.ratings.add(Rating(it.toLong(), 0, worker.id, 1, 5 - it, "好评$it")) }
        server.store.ratings.add(Rating(9, 0, worker.id + 100, 1, 1, "别人的"))
        val a = Robolectric.buildActivity(MyRatingActivity::class.java).setup().get()
        idleUntil { a.binding.xRecycler.adapter?.itemCount == 3 }
        ActivityCallbacks(a, 2).onRefresh()
        idleUntil { !a.binding.swipeRefresh.isRefreshing }
        assertEquals(3, a.binding.xRecycler.adapter?.itemCount)
        // After the refresh the list still holds the worker's three ratings, and pageIndex is
        // expected to be back at 1.
        assertEquals(1L, a.pageIndex)
    }

    @Test
    fun secondDetailScreenShowsTheOrderDialsAndOpensTheConfirmScreens() {
        val o = seed(Order.RECEIVED)
        val intent = Intent(context, OrderDetail2Activity::class.java).putExtra("order_id", o.id)
        val a = Robolectric.buildActivity(OrderDetail2Activity::class.java, intent).setup().get()
        // The screen loads the order by id, so the test waits until its list has rows.
        idleUntil { a.adapter.itemCount > 0 }
        a.binding.button.performClick()
        // button dials a number of the order, and button3 opens the pickup confirm screen with the
        // same order id.
        assertEquals(Uri.parse("tel:13900000001"), shadowOf(a).nextStartedActivity.data)
        a.binding.button3.performClick()
        val pickup = shadowOf(a).nextStartedActivity
        assertEquals(listOf(OrderConfirmPickupActivity::class.java.name, o.id), listOf(pickup.component?.className, pickup.getLongExtra("order_id", 0)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun confirmScreensTakePhotosAndCodes() {
        // Every confirm screen is started with order id 7.
        fun <T : Activity> start(c: Class<T>) = Robolectric.buildActivity(c, Intent(context, c).putExtra("order_id", 7L)).setup().get()
        val photo = Uri.fromFile(File(context.cacheDir, "p.jpg"))
        /** Picks the camera (0) or the gallery (1) in [screen]'s source dialog; a camera answers with no uri. */
        fun choosePhoto(screen: Activity, which: Int): Uri? {
            ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, which, which.toLong())
            val request = shadowOf(screen).nextStartedActivityForResult.intent
            val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            // When the request carries EXTRA_OUTPUT, a 2 by 2 PNG is written there as a camera
            // would write it. The gallery answer instead returns the photo uri as data.
            output?.let { context.contentResolver.openOutputStream(it)!!.use { out -> android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out) } }
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, if (which == 0) null else Intent().setData(photo))
            return output
        }
        val alt = start(OrderConfirmDeliveryAltActivity::class.java)
        val grid = alt.findViewById<RecyclerView>(2131296835)!!
        // Tapping the grid's first cell and picking from the gallery adds one cell, taking the
        // count from 1 to 2.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        choosePhoto(alt, 1)
        assertEquals(2, grid.adapter!!.itemCount)
        // The new cell has no holder until the grid is measured and laid out again.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A camera photo taken through the second cell adds a third cell.
        assertNotNull(choosePhoto(alt, 0))
        assertEquals(3, grid.adapter!!.itemCount)
        for (screen in listOf(start(OrderConfirmBuyActivity::class.java), start(OrderConfirmPickupActivity::class.java))) {
            // On the buy and pickup screens, a camera photo must end up shown in the screen's
            // image view.
            screen.findViewById<View>(2131297128)!!.performClick()
            assertNotNull(choosePhoto(screen, 0))
            assertNotNull(screen.findViewById<android.widget.ImageView>(2131296614)!!.drawable)
        }

        val done = start(OrderConfirmDoActivity::class.java)
        (done.findViewById<ViewGroup>(2131296906)!!.getChildAt(0) as EditText).setText("1111")
        assertEquals(true, done.isFinishing)
        listOf(OrderConfirmBuyActivity::class.java, OrderConfirmPickupActivity::class.java, OrderConfirmDeliveryActivity::class.java)
            .forEach { assertEquals(false, start(it).isFinishing) }
    }
}
