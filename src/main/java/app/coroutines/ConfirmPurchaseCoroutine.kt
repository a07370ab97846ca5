/*
 * Submits a multipart part for the order shown in the given OrderDetailActivity through
 * updateOrder, then reacts to the response on that activity. Status 0 triggers a refresh of the
 * order. Any other status shows the server's message, or a generic error when it has none. A
 * thrown exception is reported to App Center, logged and shown as a network error, and the loading
 * indicator is then hidden.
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
import okhttp3.MultipartBody
import kotlinx.coroutines.CancellationException

class ConfirmPurchaseCoroutine(private val activity: OrderDetailActivity, private val purchaseRequest: MultipartBody.Part) {

    suspend fun invokeSuspend() {
        runCatching {
            // Only the multipart part is sent; every optional field, including the pickup code, is
            // null.
            ApiClient.instance.apiService.updateOrder(activity.order.id, null, null, null, null, purchaseRequest)
        }.onSuccess {
            if (it.status == 0) {
                activity.refreshOrder()
                // Returning skips the hideLoading below, so on success the loading indicator is
                // left as is while the order refreshes.
                return
            } else if (it.msg != null) {
                it.msg?.let { msg -> Toast.makeText(App.instance, msg, Toast.LENGTH_LONG).show() }
            } else {
                Toast.makeText(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }.onFailure {
            // Cancellation caught by runCatching is rethrown so the coroutine stays cancelled, and
            // the final hideLoading is not reached.
            if (it is CancellationException) throw it
            Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: OrderDetailActivity/confirm purchase request failed", "message.txt")))
            Log.e("OrderDetailActivity", "confirm purchase request failed", it)
            Toast.makeText(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        activity.hideLoading()
    }
}
