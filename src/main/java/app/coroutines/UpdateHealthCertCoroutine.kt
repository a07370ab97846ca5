/*
 * Uploads a health certificate as a multipart part and reports the result on VerificationActivity.
 * Status 0 toasts an upload confirmation, hides loading and closes the screen. Other statuses
 * toast the server message, or a generic error, and leave the screen open. Exceptions from the
 * upload are sent to App Center with a text attachment, logged and shown as a network failure.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.VerificationActivity
import kotlinx.coroutines.CancellationException
import okhttp3.MultipartBody

class UpdateHealthCertCoroutine(private val activity: VerificationActivity, private val certRequest: MultipartBody.Part) {

    suspend fun invokeSuspend() {
        runCatching {
            ApiClient.instance.apiService.updateHealthCert(certRequest)
        }.onSuccess {
            if (it.status == 0) {
                Toast.makeText(App.instance, R.string.uploaded, Toast.LENGTH_LONG).show()
                // Dismissed before finishing. The return below then skips the trailing
                // hideLoading, so it runs once on this path.
                activity.hideLoading()
                activity.finish()
                return
            } else if (it.msg != null) {
                // A nonzero status with a message shows that server text as is.
                it.msg?.let { msg -> Toast.makeText(App.instance, msg, Toast.LENGTH_LONG).show() }
            } else {
                Toast.makeText(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }.onFailure {
            // Leaving the screen cancels the upload: that is no failure to report.
            if (it is CancellationException) throw it
            Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: VerificationActivity/load verification info request failed", "message.txt")))
            Log.e("VerificationActivity", "load verification info request failed", it)
            Toast.makeText(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        // Reached after a server-side rejection or a reported exception, both of which leave the
        // activity open with loading cleared.
        activity.hideLoading()
    }
}
