/*
 * Sends the old and new password to the server and reports the outcome with toasts on
 * ChangePasswordActivity. runCatching turns thrown exceptions into the onFailure branch, while a
 * reply with a nonzero status is handled in onSuccess as a server rejection. On status 0 the
 * activity is finished, and unless cancellation is rethrown the function ends with hideLoading.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.ChangePasswordActivity
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

suspend fun changePasswordCoroutine(activity: ChangePasswordActivity, oldPassword: String, newPassword: String) {
    runCatching {
        ApiClient.instance.apiService.changePassword(oldPassword, newPassword)
    }.onSuccess {
        // Status 0 means success; the toast uses the application context rather than the activity,
        // which is finished just below.
        if (it.status == 0) {
            Toast.makeText(App.instance.applicationContext, R.string.password_changed, Toast.LENGTH_LONG).show()
            activity.hideLoading()
            activity.finish()
        } else {
            val msg = it.msg
            if (msg != null) {
                Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(App.instance.applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }
    }.onFailure {
        // runCatching also catches CancellationException; rethrowing it keeps coroutine
        // cancellation working instead of reporting it as a failed request.
        if (it is CancellationException) throw it
        Crashes.trackError(
            it,
            null,
            listOf(
                ErrorAttachmentLog.attachmentWithText(
                    "ERROR: ChangePasswordActivity/change password request failed",
                    "message.txt"
                )
            )
        )
        Log.e("ChangePasswordActivity", "change password request failed", it)
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
    }
    activity.hideLoading()
}
