/*
 * Asks the account service to reset the password for an account, given a verification code and the
 * new password, and reports the result on ForgetPasswordActivity. On status 0 it toasts a
 * confirmation, hides loading and finishes the activity. Other statuses toast the server message
 * or a generic error. Exceptions are reported to App Center, logged and toasted.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.ForgetPasswordActivity
import kotlinx.coroutines.CancellationException

class ForgotPasswordCoroutine(private val activity: ForgetPasswordActivity, private val account: String, private val verifyCode: String, private val newPassword: String) {

    suspend fun invokeSuspend() {
        runCatching {
            ApiClient.instance.accountService.forgotPassword(account, verifyCode, newPassword)
        }.onSuccess {
            // No return follows this branch, so after finish the trailing hideLoading runs too,
            // giving two calls on success.
            if (it.status == 0) {
                Toast.makeText(App.instance, R.string.password_reset, Toast.LENGTH_LONG).show()
                activity.hideLoading()
                activity.finish()
            } else if (it.msg != null) {
                it.msg?.let { msg -> Toast.makeText(App.instance, msg, Toast.LENGTH_LONG).show() }
            } else {
                Toast.makeText(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }.onFailure {
            // Rethrowing cancellation keeps the coroutine cancelled; this path leaves before
            // hideLoading.
            if (it is CancellationException) throw it
            Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: ForgetPasswordActivity/forgot password request failed", "message.txt")))
            Log.e("ForgetPasswordActivity", "forgot password request failed", it)
            Toast.makeText(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        activity.hideLoading()
    }
}
