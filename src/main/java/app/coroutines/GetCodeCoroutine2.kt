/*
 * Requests a password-reset code for a phone number and drives the get-code button on
 * ForgetPasswordActivity. The request runs inside runCatching, so a server reply and a thrown
 * error take separate branches. Both branches end in a shared block that hides the loading view
 * and re-enables the button. The exception is a sent code: invoke then returns early, and
 * CodeCountDownTimer keeps the button until its countdown ends.
 */
package app.coroutines

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.ForgetPasswordActivity
import kotlinx.coroutines.CoroutineScope
import app.network.ApiClient
import util.ViewUtils
import kotlinx.coroutines.CancellationException

object GetCodeCoroutine2 {
    suspend operator fun invoke(scope: CoroutineScope, activity: ForgetPasswordActivity, phoneNumber: String) {
        val response = runCatching {
            ApiClient.instance.accountService.sendCode("forgetPassword", phoneNumber)
        }
        response.onSuccess {
            // Status 0 is the only success case. Any other status shows the server's message, or a
            // generic error if it sent none, and then falls through to the block that re-enables
            // the button.
            if (it.status == 0) {
                run {
                    activity.hideLoading()
                    Toast.makeText(App.instance.applicationContext, R.string.code_sent, Toast.LENGTH_LONG).show()
                    // The started timer is kept on the activity. Because onSuccess is inline, the
                    // return below exits invoke itself and skips the final enable step.
                    activity.timer = CodeCountDownTimer(activity).start()
                    // the countdown timer re-enables the button when it finishes
                    return
                }
            } else {
                val msg = it.msg
                if (msg != null) {
                    Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(App.instance.applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
                }
            }
        }
        // Cancellation is rethrown so the coroutine still stops. Any other failure is reported to
        // App Center Crashes with a text attachment, logged and shown as a network error.
        response.exceptionOrNull()?.let { it ->
            if (it is CancellationException) throw it
            Crashes.trackError(
                it,
                null,
                listOf(ErrorAttachmentLog.attachmentWithText("ERROR: ForgetPasswordActivity/send code request failed", "message.txt"))
            )
            Log.e("ForgetPasswordActivity", "send code request failed", it)
            Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        run {
            activity.hideLoading()
            ViewUtils.enable(activity.binding.btnGetCode)
        }
    }

    /**
     * Counts down 120 000 ms in 1 000 ms steps.
     */
    class CodeCountDownTimer(private val activity: ForgetPasswordActivity) : CountDownTimer(120_000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(l: Long) {
            // Shows whole seconds left, truncated: with 119 500 ms remaining, the button reads
            // "119s".
            activity.binding.btnGetCode.text = (l / 1000).toString() + "s"
        }

        override fun onFinish() {
            activity.binding.btnGetCode.setText(R.string.get_code)
            ViewUtils.enable(activity.binding.btnGetCode)
        }
    }
}
