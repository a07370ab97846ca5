package app.coroutines

import android.util.Log
import android.widget.Toast
import report.ErrorReportFormatter
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Worker
import com.melvonex.runworker.ui.activity.MyActivity
import common.ToastUtils
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

/**
 * Reloads the worker's account info, then refreshes the UI.
 */
class ReloadAccountInfoTask(private val activity: MyActivity) {

	/**
	 * Returns the Result to the caller. Only exceptions thrown by the request become a failure,
	 * because the onSuccess and onFailure handlers run outside runCatching; a cancellation is
	 * thrown on.
	 */
	suspend fun invoke() = runCatching {
		ApiClient.instance.apiService.getAccountInfo()
	}.onSuccess {
		if (it.status == 0) {
			// The worker is stored before refreshUi runs. A failed cast throws from this handler
			// and is not caught.
			App.prefs.worker = it.data as Worker
			activity.refreshUi()
		} else {
			it.msg?.let { e -> ToastUtils.showText(App.instance, e, Toast.LENGTH_LONG) }
				?: ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
		}
	}.onFailure {
		if (it is CancellationException) throw it
		Crashes.trackError(it, null, listOf(ErrorReportFormatter.textAttachment("ERROR: $TAG/reload account info failed", "message.txt")))
		Log.e(TAG, "reload account info failed", it)
		ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
	}

	private companion object {
		private const val TAG = "MyActivity"
	}
}
