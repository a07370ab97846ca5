/*
 * Sends the pickup code with a multipart part to updateOrder for the order shown in the given
 * OrderDetailActivity, then reports the result through that activity and toasts. A status of 0
 * deletes the order's saved timer key from shared preferences and asks the activity to refresh.
 * Any other status toasts the server message, or a generic error when there is none. An exception
 * thrown by the call is reported to App Center with a text attachment, logged and toasted. After
 * that, the loading indicator is hidden.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import androidx.core.content.edit
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import okhttp3.MultipartBody
import kotlinx.coroutines.CancellationException

class ConfirmPickupCoroutine(private val activity: OrderDetailActivity, private val pickupCode: String, private val request: MultipartBody.Part) {

    suspend fun invokeSuspend() {
        runCatching {
            // Only the pickup code slot and the multipart part are filled; the other three
            // optional arguments are passed as null.
            ApiClient.instance.apiService.updateOrder(activity.order.id, null, null, pickupCode, null, request)
        }.onSuccess {
            if (it.status == 0) {
                // The stored timer of this order is no longer needed once it is picked up
                App.prefs.sharedPreferences.edit {
                    remove("chronometer_${activity.order.id}")
                }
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
            // runCatching also catches cancellation, so it is rethrown to keep the coroutine
            // cancelled; this exits before the hideLoading at the end.
            if (it is CancellationException) throw it
            Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: OrderDetailActivity/confirm purchase request failed", "message.txt")))
            Log.e("OrderDetailActivity", "confirm purchase request failed", it)
            Toast.makeText(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        activity.hideLoading()
    }
}
