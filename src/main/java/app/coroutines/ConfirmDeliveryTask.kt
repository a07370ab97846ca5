/*
 * Submits the delivery code entered on OrderDetailActivity to mark the current order as delivered.
 * confirm() awaits the same updateOrder call that ConfirmArrivalTask uses, but with null
 * coordinates and the code as the fourth argument. Status 0 refreshes the activity. Another status
 * toasts the server's message or a generic error. A thrown error other than cancellation is
 * reported to Crashes, logged and toasted.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import kotlinx.coroutines.CancellationException

class ConfirmDeliveryTask(
    private val activity: OrderDetailActivity,
    private val deliveryCode: String) {
    /**
     * 申请完成配送
     */
    suspend fun confirm() {
        // onSuccess is inline, so the return in its lambda exits confirm() as a whole, not just
        // the lambda.
        kotlin.runCatching {
            val order = activity.order
            ApiClient.instance.apiService.updateOrder(
                order.id,
                null,
                null,
                deliveryCode,
                null
            )
        }.onSuccess { resp ->
            if (resp.status == 0) {
                activity.refresh()
                // This return skips the trailing hideLoading; on success only refresh() runs.
                return
            } else {
                resp.msg?.let { msg ->
                    Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
                } ?: Toast.makeText(
                    App.instance.applicationContext,
                    R.string.server_unknown_error,
                    Toast.LENGTH_LONG
                ).show()
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            Crashes.trackError(
                e,
                null,
                listOf(
                    ErrorAttachmentLog.attachmentWithText(
                        "ERROR: OrderDetailActivity/confirm delivery request failed",
                        "message.txt"
                    )
                )
            )
            Log.e("OrderDetailActivity", "confirm delivery request failed", e)
            Toast.makeText(
                App.instance.applicationContext,
                R.string.network_request_failed,
                Toast.LENGTH_LONG
            ).show()
        }

        // Both error outcomes end here; the success path has already returned.
        activity.hideLoading()
    }
}
