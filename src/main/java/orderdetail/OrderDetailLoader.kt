/*
 * Fetches the screen's order from the server and stores it in the view model when the reply has
 * status 0 and carries data. Any other reply, or a failed call, shows a toast instead.
 */
package orderdetail

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.order.OrderDetail2Activity
import kotlinx.coroutines.CancellationException

/** Loads the order "order_id" from the server into the screen's view model. */
suspend fun OrderDetail2Activity.OrderDetailLoader() {
    runCatching { ApiClient.instance.apiService.refreshOrder(orderId) }
        .onSuccess {
            val order = it.data
            if (it.status == 0 && order != null) viewModel.mData.value = order
            else Toast.makeText(App.instance, it.msg ?: getString(R.string.server_unknown_error), Toast.LENGTH_LONG).show()
        }.onFailure {
            // Rethrowing lets cancellation stop the coroutine, skipping hideLoading, instead of
            // showing a network error.
            if (it is CancellationException) throw it
            Log.e("OrderDetail2Activity", "load order failed", it)
            Toast.makeText(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
    hideLoading()
}
