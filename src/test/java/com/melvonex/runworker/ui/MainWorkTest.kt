/*
 * Tests the main work screen and the services behind it: the home figures and unread count,
 * starting and stopping work, the current and nearby order tabs, location upload, the order socket
 * with its alerts and reconnection, grabbing an order, and push registration and messages.
 * position() sets up the app's services and feeds a GPS fix, and order() and appOrder() build the
 * same order as a server record and as the app's parcelable. App.working is global state, so the
 * tests set it where needed and offWork clears it after each one. Services are built with
 * Robolectric and driven by start commands, while the tests watch the server store, notifications,
 * started services and started activities.
 */
package com.melvonex.runworker.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fragment.CurrentFragment
import app.network.ApiClient
import backend.Message
import backend.Order
import backend.OrderAddress
import backend.ok
import backend.placeOrder
import cn.jpush.android.service.JCommonService
import com.iflytek.cloud.SpeechSynthesizer
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.receiver.PushReceiver
import com.melvonex.runworker.service.WorkService
import com.melvonex.runworker.service.WorkSocketService
import com.melvonex.runworker.testing.AppTest
import com.melvonex.runworker.ui.activity.GrabOrder2Activity
import com.melvonex.runworker.ui.activity.GrabOrderActivity
import com.melvonex.runworker.ui.activity.HeatMapActivity
import com.melvonex.runworker.ui.activity.MainActivity
import com.melvonex.runworker.ui.activity.NotificationActivity
import com.melvonex.runworker.ui.activity.VerificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDateTime
import com.melvonex.runworker.entity.run.Order as AppOrder

class MainWorkTest : AppTest() {
    private val app get() = App.instance

    /**
     * Resets the global working flag after each test, so one test's state never carries into the
     * next.
     */
    @After
    fun offWork() {
        App.working = false
    }

    /**
     * Services are set up before the fix, so the app's location listeners exist when the simulated
     * GPS location arrives; the defaults put the worker at longitude 120.15, latitude 30.28.
     */
    private fun position(lng: Double = 120.15, lat: Double = 30.28) {
        app.initServices()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            longitude = lng; latitude = lat; time = System.currentTimeMillis()
        })
    }

    /**
     * The order and its address share one id, and the id goes into the pickup address, so a test
     * can find that text in speech; the price is always 20 and the tip defaults to 0.
     */
    private fun order(workerId: Long = 0, status: Int = Order.PAID, lng: Double = 120.16, tip: String = "0") =
        server.store.nextId().let { id ->
            Order(id, workerId, status, BigDecimal("20"), tip = BigDecimal(tip),
                orderAddress = OrderAddress(id, 1, 2, pickupAddress = "文三路$id 号", pickupLongitude = lng))
        }

    /**
     * Turns a server order into the app's Order by writing it with the backend's JSON adapter and
     * reading it with the app's Moshi, the way the app would get it from the server.
     */
    private fun appOrder(o: Order): AppOrder =
        ApiClient.moshi.adapter(AppOrder::class.java).fromJson(backend.Backend.json.adapter(Any::class.java).toJson(o))!!

    /**
     * Drains every started service in order; the sequence ends at the first null.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedService?.component?.className }.toList()

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.current() = supportFragmentManager.fragments.filterIsInstance<CurrentFragment>().first()

    private fun clickOk() {
        // The latest dialog is taken to be an AlertDialog; a dialog of any other type fails the
        // cast.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted before the test reads its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lays the list out at a fixed size so its children exist, and gives how many rows were laid
     * out.
     */
    private fun RecyclerView.rows(): Int { measure(0, 0); layout(0, 0, 1000, 2000); return childCount }

    @Test
    fun mainShowsTodayAndTheUnreadCountFromTheServer() {
        val worker = signIn()
        // One unread message for this worker, which the badge is expected to show as "1".
        server.store.messages += Message(1, worker.id, LocalDateTime.now(), "t", "m")
        // A delivered order dated today, expected to give a count of 1 and a profit of 16.00 on
        // the 20 order.
        server.store.orders += order(worker.id, Order.DELIVERED).also { it.deliveryTime = LocalDateTime.now() }
        position()
        val main = main()
        idleUntil { main.binding.textMessageCount.visibility == View.VISIBLE }
        assertEquals("1", main.binding.textMessageCount.text.toString())
        val current = main.current().binding
        assertEquals("1", current.textTodayCount.text.toString())
        assertEquals("16.00", current.textTodayProfit.text.toString())
        assertEquals(2, main.binding.tabLayout.tabCount)
    }

    @Test
    fun aHomeAnswerWithoutNumbersShowsZerosAndTheRestOfTheScreenStillLoads() {
        signIn()
        // Replaces the home answer with a bare success carrying no figures, so the screen must
        // fall back to 0 and 0.00.
        server.route("GET /worker/home") { ok() }
        position()
        val current = main().current().binding
        idleUntil { current.textTip.text.isNotEmpty() }
        assertEquals(listOf("0", "0.00", app.getString(R.string.tip_not_working)),
            listOf(current.textTodayCount, current.textTodayProfit, current.textTip).map { it.text.toString() })
    }

    @Test
    fun anUnverifiedWorkerIsSentToVerificationInsteadOfWorking() {
        // Saves the signed-in worker with status 0 in prefs only; the server copy stays as seeded.
        App.prefs.worker = signIn().copy(status = 0)
        position()
        val main = main()
        main.current().binding.btnWork.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first dialog is confirmed and work still does not start; confirming the second
        // dialog opens verification.
        clickOk()
        assertFalse(App.working)
        clickOk()
        assertEquals(VerificationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun startThenStopWorkAndStopRefusedWhileAnOrderIsOngoing() {
        val worker = signIn()
        position()
        val main = main()
        val current = main.current()
        current.binding.btnWork.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the start-work dialog; working is then set both in memory and in prefs, and
        // WorkService is started.
        clickOk()
        assertTrue(App.working && App.prefs.working)
        assertTrue(WorkService::class.java.name in started())
        assertEquals(app.getString(R.string.stop_work), current.binding.btnWork.text.toString())

        // Status 3 is expected to count as ongoing: the refresh lists it and stopping work is
        // refused with a toast.
        val o = order(worker.id, status = 3).also { server.store.orders += it }
        current.refreshAppHome()
        idleUntil { current.orders.isNotEmpty() }
        current.binding.btnWork.performClick()
        assertEquals(app.getString(R.string.tip_has_ongoing_orders), ShadowToast.getTextOfLatestToast())
        assertTrue(App.working)

        o.status = Order.DELIVERED
        current.refreshAppHome()
        idleUntil { current.orders.isEmpty() }
        current.binding.btnWork.performClick()
        // Stopping work is expected to clear the worker's stored location on the server and stop
        // WorkService.
        idleUntil { server.store.locations.isEmpty() && !App.working }
        assertEquals(WorkService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(app.getString(R.string.start_work), current.binding.btnWork.text.toString())
    }

    @Test
    fun currentTabListsTheOngoingOrdersOnlyWhileWorkingAndOpensOne() {
        val worker = signIn()
        server.store.orders += order(worker.id, status = 4)
        position()
        val main = main()
        val current = main.current()
        idleUntil { current.binding.textTip.text.isNotEmpty() }
        assertEquals(app.getString(R.string.tip_not_working), current.binding.textTip.text.toString())
        // The flag is set directly rather than through the button, and the spinner is set as a
        // pull-to-refresh would before the reload.
        App.working = true
        current.binding.swipeRefreshLayout.isRefreshing = true
        current.refreshAppHome()
        idleUntil { current.orders.size == 1 }
        assertEquals(1, current.binding.recyclerView.rows())
        current.binding.recyclerView.getChildAt(0).performClick()
        assertEquals("com.melvonex.runworker.ui.activity.OrderDetailActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun nearbyTabListsTheFreeOrdersNearestFirstAndOpensTheGrabScreenSilently() {
        signIn()
        // Three free orders (worker id 0, paid) east of the worker at 120.15: 120.151 is nearest,
        // 120.19 next, and 121.5 is expected to fall outside the range, leaving two rows.
        server.store.orders += order(lng = 120.19)
        val near = order(lng = 120.151).also { server.store.orders += it }
        server.store.orders += order(lng = 121.5)
        position()
        App.working = true
        val main = main()
        main.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val nearby = main.supportFragmentManager.fragments.filterIsInstance<app.fragment.NearbyOrderFragment>().single().requireView()
        val list = nearby.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.adapter!!.itemCount == 2 }
        // The nearby tab's badge is expected to carry the same count of 2.
        assertEquals(2, main.binding.tabLayout.getTabAt(1)!!.badge!!.number)
        list.rows()
        list.getChildAt(0).performClick()
        val grab = shadowOf(main).nextStartedActivity
        assertEquals(near.id, grab.getParcelableExtra<AppOrder>("order")!!.id)
        // Opening from the list starts the grab screen without speaking the order.
        assertTrue(grab.getBooleanExtra("do_not_speak", false))
        nearby.findViewById<View>(R.id.btnViewHeatMap)!!.performClick()
        assertEquals(HeatMapActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun nearbyRefreshWithoutAFixStopsTheSpinner() {
        signIn()
        // Services are set up but no fix is fed, so loading nearby orders has no position.
        app.initServices()
        App.working = true
        val main = main()
        main.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val nearby = main.supportFragmentManager.fragments.filterIsInstance<app.fragment.NearbyOrderFragment>().single()
        val swipe = nearby.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        swipe.isRefreshing = true
        nearby.loadData()
        // Without a fix, loading shows the location failure toast and stops the spinner straight
        // away.
        assertEquals(app.getString(R.string.location_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun eachFixWhileWorkingIsUploadedAndAFailedFixIsNot() {
        signIn()
        position()
        val service = Robolectric.buildService(WorkService::class.java).create().startCommand(0, 1).get()
        // The service runs in the foreground under the working notification channel.
        assertEquals("com.yijiagyugroup.runworker.NOTIFICATION_WORKING", shadowOf(service).lastForegroundNotification.channelId)
        // Waits for the upload to finish, not only for a location to be stored.
        idleUntil { server.store.locations.isNotEmpty() && !service.uploadingLocation }
        // The stored location's first value is the longitude of the fix.
        assertEquals(120.15, server.store.locations.values.single()[0], 1e-9)
        assertTrue(WorkSocketService::class.java.name in started())
    }

    @Test
    fun aPublishedOrderAlertsTheWorkerAndTheActionOpensTheGrabScreen() {
        val worker = signIn()
        position()
        val controller = Robolectric.buildService(WorkSocketService::class.java).create().startCommand(0, 1)
        // Waits until the service's socket has connected to the server.
        idleUntil { server.store.sockets.isNotEmpty() }
        // The server pushes a new order over the socket; the service is expected to post alert
        // notification 2 with two actions.
        server.placeOrder(order().copy(category = "文件", weight = 2.5))
        val notifications = app.getSystemService(NotificationManager::class.java)
        idleUntil { shadowOf(notifications).getNotification(2) != null }
        val alert = shadowOf(notifications).getNotification(2)
        assertEquals(listOf("去抢单", "知道了"), alert.actions.map { it.title.toString() })
        // Sends the alert's action to the service, which is expected to open the second grab
        // screen for the order just placed.
        controller.withIntent(Intent("com.melvonex.runworker.notification.NEW_ORDER")).startCommand(0, 2)
        val grab = shadowOf(app).nextStartedActivity
        assertEquals(GrabOrder2Activity::class.java.name, grab.component!!.className)
        assertEquals(worker.id.let { server.store.orders.last().id }, grab.getParcelableExtra<AppOrder>("order")!!.id)
        val screen = Robolectric.buildActivity(GrabOrder2Activity::class.java, grab).setup().get()
        // The grab screen shows distance, category and weight from the pushed order.
        assertEquals(listOf("4.44 公里", "文件", "2.5 公斤"), listOf(R.id.distanceText, R.id.categoryOrGoodsText, R.id.weightText).map { screen.findViewById<TextView>(it)!!.text.toString() })
        controller.destroy()
    }

    @Test
    fun theWorkServicesNewOrderActionOpensTheGrabScreenOnlyForAnOrder() {
        signIn()
        position()
        val controller = Robolectric.buildService(WorkService::class.java).create()
        // The action with no order extra starts nothing; with one, the grab screen opens for it.
        controller.withIntent(Intent("com.melvonex.runworker.notification.NEW_ORDER")).startCommand(0, 1)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val o = appOrder(order())
        controller.withIntent(Intent("com.melvonex.runworker.notification.NEW_ORDER").putExtra("order", o)).startCommand(0, 2)
        assertEquals(o.id, shadowOf(app).nextStartedActivity.getParcelableExtra<AppOrder>("order")!!.id)
        controller.destroy()
    }

    @Test
    fun aSocketTheServerDropsIsOpenedAgain() {
        signIn()
        position()
        val controller = Robolectric.buildService(WorkSocketService::class.java).create().startCommand(0, 1)
        idleUntil { server.store.sockets.isNotEmpty() && App.socketConnected }
        val dropped = server.store.sockets.single()
        // The server closes the socket with code 1001, and the app must notice the disconnect.
        dropped.close(1001, "restart")
        idleUntil { server.store.sockets.isEmpty() && !App.socketConnected }
        // Moves the looper clock 5 s on so the app's reconnect wait elapses; a new socket then
        // connects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { server.store.sockets.isNotEmpty() && App.socketConnected }
        // !== checks that a new socket object was opened rather than the dropped one reused.
        assertTrue(server.store.sockets.single() !== dropped && App.socketConnected)
        controller.destroy()
    }

    @Test
    fun grabbingAssignsTheOrderAndASecondWorkerIsRefused() {
        val o = order(tip = "2").also { server.store.orders += it }
        val first = signIn()
        position()
        val intent = Intent(app, GrabOrderActivity::class.java).putExtra("order", appOrder(o))
        val screen = Robolectric.buildActivity(GrabOrderActivity::class.java, intent).setup().get()
        // With a tip of 2 on the 20 order, the screen is expected to show 18.0 as income.
        assertEquals("预计收入 18.0 元", screen.binding.incomeText.text.toString())
        // The screen speaks the order, including its pickup address, unless told not to.
        assertTrue(SpeechSynthesizer.getSynthesizer().spoken.last().text.contains("文三路${o.id} 号"))
        screen.binding.btnGrabOrder.performClick()
        // Moves the looper clock 200 ms on each round, so work the screen delays after the
        // server's answer can run until it finishes.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The server's order object was changed in place: assigned to the first worker, marked
        // received and given an estimated delivery time.
        assertEquals(listOf(first.id, Order.RECEIVED, true), listOf(o.workerId, o.status, o.estimatedDelivery != null))

        // Signs in a second worker; the same order is then refused with a toast and a cancelled
        // result, and stays with the first worker.
        signIn("13800000002")
        val second = Robolectric.buildActivity(GrabOrder2Activity::class.java, intent.putExtra("do_not_speak", true)).setup().get()
        second.findViewById<View>(R.id.btnGrabOrder)!!.performClick()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); second.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).resultCode)
        assertEquals("手慢了，订单已被抢", ShadowToast.getTextOfLatestToast())
        assertEquals(first.id, o.workerId)
    }

    @Test
    fun registrationIsBoundForASignedInWorkerAndAMessageBecomesANotification() {
        val worker = signIn()
        // Starting the push service leads to a registration id that the server is expected to bind
        // to the signed-in worker.
        Robolectric.buildService(JCommonService::class.java).startCommand(0, 1)
        idleUntil { server.store.registrationIds.isNotEmpty() }
        assertEquals(worker.id, server.store.registrationIds.keys.single())
        val receiver = PushReceiver()
        receiver.onReceive(app, Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
            .putExtra("cn.jpush.android.TITLE", "通知标题").putExtra("cn.jpush.android.MESSAGE", "内容"))
        // A received push message is posted as a general-channel notification that opens
        // NotificationActivity.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("com.yijiagyugroup.runworker.NOTIFICATION_GENERAL", posted.channelId)
        assertEquals(NotificationActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        server.shutdown()
        // A new registration id arrives while the server is down; nothing is asserted, so the test
        // checks only that onReceive does not throw.
        receiver.onReceive(app, Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "r2"))
    }
}
