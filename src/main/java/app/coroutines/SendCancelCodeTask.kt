/*
 * Requests a cancel-account verification code and runs the get-code button through a two-minute
 * countdown. On status 0, send() hides loading, toasts that the code was sent, stores a started
 * CodeCountdownTimer on the activity and returns. btnGetCode is then left as it is until the
 * timer's onFinish restores its label and enables it. On any other status, or on an error other
 * than cancellation, it toasts and reports where relevant. It then falls through to hide loading
 * and re-enable the button at once.
 */
package app.coroutines

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import util.ViewUtils
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.CancelAccountActivity
import kotlinx.coroutines.CancellationException

class SendCancelCodeTask(private val activity: CancelAccountActivity) {

    /**
     * Counts down 120000 ms with a tick every 1000 ms and writes the whole seconds left onto the
     * button.
     */
    private class CodeCountdownTimer(private val activity: CancelAccountActivity) :
        CountDownTimer(120000, 1000) {
        override fun onFinish() {
            activity.binding.btnGetCode.setText(R.string.get_code)
            ViewUtils.enable(activity.binding.btnGetCode)
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 59999 ms left shows as 59s.
            activity.binding.btnGetCode.text = "${millisUntilFinished / 1000}s"
        }
    }

    suspend fun send() {
        kotlin.runCatching {
            ApiClient.instance.apiService.sendVerifyCode("cancelAccount")
        }.onSuccess { resp ->
            if (resp.status == 0) {
                //提示用户推送成功
                activity.hideLoading()
                Toast.makeText(App.instance.applicationContext, R.string.code_sent, Toast.LENGTH_LONG).show()
                activity.countdownTimer = CodeCountdownTimer(activity).apply {
                    start()
                }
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
                        "ERROR: CancelAccountActivity/send code request failed",
                        "message.txt"
                    )
                )
            )
            Log.e("CancelAccountActivity", "send code request failed", e)
            Toast.makeText(
                App.instance.applicationContext,
                R.string.network_request_failed,
                Toast.LENGTH_LONG
            ).show()
        }
        activity.hideLoading()
        // After a failure, the button is re-enabled here for another attempt. The success path
        // returned earlier, so there the button waits for the countdown's onFinish instead.
        ViewUtils.enable(activity.binding.btnGetCode)
    }
}
