/*
 * Fetches account info for the splash screen and saves the Worker from the response into
 * App.prefs. It then opens MainActivity with a fade transition and finishes the splash. A non-zero
 * status shows the server message or a generic error, and a request error is reported, logged and
 * toasted. Both failure routes fall through to swap the progress bar for the retry button.
 */
package app.coroutines

import android.content.Intent
import android.util.Log
import android.widget.Toast
import report.ErrorReportFormatter
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Worker
import com.melvonex.runworker.ui.activity.MainActivity
import com.melvonex.runworker.ui.activity.SplashActivity
import common.ToastUtils
import util.ViewUtils
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

/**
 * Reloads the worker's account info, then enters the main activity.
 */
class RefreshAccountDataTask(private val activity: SplashActivity) {

	suspend fun invoke() {
		runCatching {
			ApiClient.instance.apiService.getAccountInfo()
		}.onSuccess {
			if (it.status == 0) {
				// The cast runs outside runCatching, so a response whose data is not a Worker
				// throws to the caller.
				App.prefs.worker = it.data as Worker
				activity.startActivity(Intent(activity, MainActivity::class.java))
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
				activity.finish()
				// Returning skips the retry controls below.
				return
			} else {
				it.msg?.let { e -> ToastUtils.showText(App.instance, e, Toast.LENGTH_LONG) }
					?: ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
			}
		}.onFailure {
			if (it is CancellationException) throw it
			Crashes.trackError(it, null, listOf(ErrorReportFormatter.textAttachment("ERROR: $TAG/refresh account info request failed", "message.txt")))
			Log.e(TAG, "refresh account info request failed", it)
			ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
		}
		// failed
		ViewUtils.hide(activity.binding.progressBar)
		ViewUtils.show(activity.binding.btnRetry)
	}

	private companion object {
		private const val TAG = "SplashActivity"
	}
}
