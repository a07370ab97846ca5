/*
 * Handles every button of the order detail screen with one listener class, and the action number
 * fixed at construction picks the button. Actions 2 to 6 and 9 work without a loaded order. Every
 * other action reads the order address from the view model and does nothing until an order is
 * there.
 */
package orderdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.melvonex.runworker.ui.activity.order.OrderConfirmBuyActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmDeliveryActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmDeliveryAltActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmDoActivity
import com.melvonex.runworker.ui.activity.order.OrderConfirmPickupActivity
import com.melvonex.runworker.ui.activity.order.OrderDetail2Activity
import kotlinx.coroutines.launch

/**
 * OrderDetail2Activity's buttons: 0 and 1 dial the pickup and delivery phones, 2 to 6 open the
 * confirm screens (buy, pickup, delivery, delivery by another way, do), 7 and 8 navigate to the
 * pickup and delivery points, 9 reloads the order.
 */
class OrderDetailClickListener(private val activity: OrderDetail2Activity, private val action: Int) : View.OnClickListener {
    /**
     * The list is indexed by action minus 2, so action 4 opens screens[2], the delivery confirm
     * screen.
     */
    private val screens = listOf(OrderConfirmBuyActivity::class.java, OrderConfirmPickupActivity::class.java,
        OrderConfirmDeliveryActivity::class.java, OrderConfirmDeliveryAltActivity::class.java, OrderConfirmDoActivity::class.java)

    override fun onClick(v: View) {
        if (action in 2..6) {
            activity.startActivity(Intent(activity, screens[action - 2]).putExtra("order_id", activity.orderId))
            return
        }
        if (action == 9) {
            activity.refreshData()
            // The order is reloaded in a coroutine on the activity's scope, and the loader hides
            // the loading state when it finishes.
            activity.launch { activity.OrderDetailLoader() }
            return
        }
        // When no order has loaded yet, there is nothing to dial or navigate to.
        val address = activity.viewModel.mData.value?.orderAddress ?: return
        when (action) {
            0 -> address.pickupPhone?.let(activity::dialPhone)
            1 -> address.deliveryPhone?.let(activity::dialPhone)
            7 -> navigate(address.pickupLatitude, address.pickupLongitude)
            else -> if (address.deliveryLatitude != null) navigate(address.deliveryLatitude, address.deliveryLongitude)
        }
    }

    private fun navigate(latitude: Double, longitude: Double?) {
        // Builds a geo: URI and lets the system pick the map app; for example, latitude 30.3 and
        // longitude 120.2 give "geo:30.3,120.2".
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude")))
    }
}
