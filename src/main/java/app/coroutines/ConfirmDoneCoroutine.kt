/*
 * Asks the server to confirm delivery of the order held by OrderDetailActivity, passing the user's
 * remark. Status 0 hands control to onDeliveryConfirmed; any other status toasts the server
 * message or a generic error, and a thrown exception is reported to App Center Crashes, logged and
 * toasted before hideLoading runs.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

suspend fun confirmDoneCoroutine(activity: OrderDetailActivity, remark: String) {
    runCatching {
        ApiClient.instance.apiService.confirmDelivery(
            orderId = activity.order.id,
            remark = remark
        )
    }.onSuccess {
        if (it.status == 0) {
            activity.onDeliveryConfirmed()
            // onSuccess is inline, so this return leaves confirmDoneCoroutine itself and the
            // hideLoading call at the end is not made on this path.
            return
        } else {
            val msg = it.msg
            if (msg != null) {
                Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(App.instance.applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }
    }.onFailure {
        // Cancellation is rethrown so it propagates instead of being reported as a failed request.
        if (it is CancellationException) throw it
        Crashes.trackError(
            it,
            null,
            listOf(
                ErrorAttachmentLog.attachmentWithText(
                    "ERROR: OrderDetailActivity/confirm delivery request failed",
                    "message.txt"
                )
            )
        )
        Log.e("OrderDetailActivity", "confirm delivery request failed", it)
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
    }
    activity.hideLoading()
}
