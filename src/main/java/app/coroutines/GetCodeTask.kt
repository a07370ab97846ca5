/*
 * Asks the account service to send a change-bind-phone code to a number and drives the get-code
 * button of BindPhoneActivity. On status 0 it starts a 120-second countdown, stores it in
 * activity.timer and returns early. Any other outcome except cancellation falls through to hide
 * loading and re-enable the button so the user can retry.
 */
package app.coroutines

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import report.ErrorReportFormatter
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.BindPhoneActivity
import common.ToastUtils
import util.ViewUtils
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

/**
 * Requests a verification code for [phone] and starts the resend countdown.
 */
class GetCodeTask(
	private val activity: BindPhoneActivity,
	private val phone: String
) {

	suspend fun invoke() {
		runCatching {
			ApiClient.instance.accountService.sendCode("changeBindPhone", phone)
		}.onSuccess {
			if (it.status == 0) {
				activity.hideLoading()
				Toast.makeText(App.instance.applicationContext, R.string.code_sent, Toast.LENGTH_LONG).show()
				// start() returns the timer itself, so the activity keeps a reference to the
				// running countdown.
				activity.timer = CodeCountDownTimer(activity = activity).start()
				// Returning skips the re-enable below, so the button stays disabled while the
				// countdown runs.
				return
			} else {
				it.msg?.let { e -> ToastUtils.showText(App.instance, e, Toast.LENGTH_LONG) }
					?: ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
			}
		}.onFailure {
			if (it is CancellationException) throw it
			Crashes.trackError(it, null, listOf(ErrorReportFormatter.textAttachment("ERROR: $TAG/send code request failed", "message.txt")))
			Log.e(TAG, "send code request failed", it)
			ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
		}
		// failed
		activity.hideLoading()
		ViewUtils.enable(activity.binding.btnGetCode)
	}

	private class CodeCountDownTimer(private val activity: BindPhoneActivity) :
		CountDownTimer(120000, 1000) {

		/**
		 * Restores the label and re-enables the button so a new code can be requested.
		 */
		override fun onFinish() {
			activity.binding.btnGetCode.setText(R.string.get_code)
			ViewUtils.enable(activity.binding.btnGetCode)
		}

		/** Shows the remaining seconds on the button. */
		@SuppressLint("SetTextI18n")
		override fun onTick(millisUntilFinished: Long) {
			// Integer division truncates, so 59500 ms shows as "59s".
			activity.binding.btnGetCode.text = "${millisUntilFinished / 1000}s"
		}
	}

	private companion object {
		private const val TAG = "BindPhoneActivity"
	}
}
