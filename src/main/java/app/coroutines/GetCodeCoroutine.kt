/*
 * Requests a registration verification code for a phone number and, on success, hides the loading
 * state, shows a toast and starts a countdown on the get-code button. A server error status or a
 * thrown exception shows a toast, then falls through to hiding the loading state and re-enabling
 * the button.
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
import app.network.ApiClient
import com.melvonex.runworker.ui.activity.RegisterActivity
import common.ToastUtils
import util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

suspend fun CoroutineScope.getCodeCoroutine(activity: RegisterActivity, phone: String) {
    // runCatching turns any thrown exception, including cancellation, into a failure Result, so
    // both branches below run on the same result.
    val msg = runCatching { ApiClient.instance.accountService.sendCode("register", phone) }
    msg.onSuccess {
        if (it.status == 0) {
            activity.hideLoading()

            Toast.makeText(App.instance.applicationContext, R.string.code_sent, Toast.LENGTH_LONG).show()
            // The started timer is kept on the activity.
            activity.countDownTimer = CodeCountdownTimer(activity).start()
            // The button stays disabled until the countdown finishes
            return
        } else {
            val message = it.msg
            if (message != null) ToastUtils.showText(App.instance, message, Toast.LENGTH_LONG) else
                ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
        }
    }
    msg.onFailure {
        // Cancellation is rethrown so the coroutine stops instead of reporting a network error.
        if (it is CancellationException) throw it
        Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: RegisterActivity/send code request failed", "message.txt")))
        Log.e("RegisterActivity", "send code request failed", it)
        ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
    }

    // Reached only after a server error or a failure, because the success path returns early.
    activity.hideLoading()
    ViewUtils.enable(activity.binding.btnGetCode)
}

/**
 * The countdown runs for 120000 ms and ticks every 1000 ms.
 */
class CodeCountdownTimer(private val activity: RegisterActivity) : CountDownTimer(2 * 60 * 1000, 1000) {
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the seconds, so 119500 ms shows as "119s".
        activity.binding.btnGetCode.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        activity.binding.btnGetCode.setText(R.string.get_code)
        ViewUtils.enable(activity.binding.btnGetCode)
    }
}
