/*
 * Submits feedback text for FeedbackActivity and closes the screen when the server accepts it with
 * status 0. A rejection toasts the server message or a generic error and leaves the activity open.
 * An exception shows the network-failure toast first, then is reported to App Center Crashes and
 * logged.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.FeedbackActivity
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

suspend fun sendFeedbackCoroutine(activity: FeedbackActivity, content: String) {
    runCatching {
        ApiClient.instance.apiService.sendFeedback(content)
    }.onSuccess {
        if (it.status == 0) {
            activity.hideLoading()
            activity.finish()
            // Because onSuccess is inline, this return exits sendFeedbackCoroutine, so the final
            // hideLoading is skipped after the call just above.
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
        // Cancellation is rethrown before any toast, so a cancelled request shows no error.
        if (it is CancellationException) throw it
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        Crashes.trackError(
            it,
            null,
            listOf(
                ErrorAttachmentLog.attachmentWithText(
                    "ERROR: FeedbackActivity/submit feedback request failed",
                    "message.txt"
                )
            )
        )
        Log.e("FeedbackActivity", "submit feedback request failed", it)
    }
    activity.hideLoading()
}
