package app.coroutines

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.q0_2
import androidx.fragment.app.r0_2
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Worker
import com.melvonex.runworker.ui.activity.MainActivity
import com.melvonex.runworker.ui.activity.SplashActivity
import common.ToastUtils
import common.hide
import common.show
import app.network.ApiClient

/**
 * Reloads the worker's account info, then enters the main activity.
 */
class RefreshAccountDataTask(private val activity: SplashActivity) {

	suspend fun invoke() {
		runCatching {
			ApiClient.instance.apiService.getAccountInfo()
		}.onSuccess {
			if (it.status == 0) {
				App.prefs.worker = it.data as Worker
				activity.startActivity(Intent(activity, MainActivity::class.java))
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
				activity.finish()
				// Returning here skips the lines below the handlers, so the progress bar and retry
				// button change only after a non-zero status or a thrown request.
				return
			} else {
				it.msg?.let { e -> r0_2.e(App, e, Toast.LENGTH_LONG) }
					?: ToastUtils.showToast(App, R.string.server_unknown_error, Toast.LENGTH_LONG)
			}
		}.onFailure {
			Crashes.trackError(it, null, q0_2.a("ERROR: ", TAG, '/', "refresh account info request failed", "message.txt"))
			Log.e(TAG, "refresh account info request failed", it)
			ToastUtils.showToast(App, R.string.network_request_failed, Toast.LENGTH_LONG)
		}
		// failed
		activity.binding.progressBar.hide()
		activity.binding.btnRetry.show()
	}

	private companion object {
		private const val TAG = "SplashActivity"
	}
}
