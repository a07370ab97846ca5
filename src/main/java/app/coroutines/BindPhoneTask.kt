/*
 * Sends the phone number and verification code to the bind endpoint from a coroutine and reports
 * the outcome through the given BindPhoneActivity. A status of 0 closes the activity with
 * RESULT_OK; any other status shows the server's message or a generic error. A thrown request
 * error is reported to App Center Crashes, logged and toasted.
 */
package app.coroutines

import android.app.Activity
import android.util.Log
import android.widget.Toast
import report.ErrorReportFormatter
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.BindPhoneActivity
import common.ToastUtils
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

/**
 * Executes binding this worker to a new phone, update UI.
 */
class BindPhoneTask(
	private val activity: BindPhoneActivity,
	private val phone: String,
	private val code: String
) {

	suspend fun invoke() {
		runCatching {
			ApiClient.instance.apiService.bindPhone(phone = phone, code = code)
		}.onSuccess {
			if (it.status == 0) {
				activity.hideLoading()
				Toast.makeText(App.instance.applicationContext, R.string.change_bind_successful, Toast.LENGTH_LONG).show()
				activity.setResult(Activity.RESULT_OK)
				activity.finish()
			} else {
				it.msg?.let { e -> ToastUtils.showText(App.instance, e, Toast.LENGTH_LONG) }
					?: ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
			}
		}.onFailure {
			// Rethrowing cancellation lets the calling coroutine stop instead of reporting it as a
			// network failure.
			if (it is CancellationException) throw it
			Crashes.trackError(it, null, listOf(ErrorReportFormatter.textAttachment("ERROR: $TAG/change bind phone request failed", "message.txt")))
			Log.e(TAG, "change bind phone request failed", it)
			ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
		}
		// Runs on every path that is not rethrown, success included, since no branch returns
		// early.
		activity.hideLoading()
	}

	private companion object {
		private const val TAG = "BindPhoneActivity"
	}
}
