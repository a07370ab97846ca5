/*
 * Makes one request from the WeChat-bind screen. Status 0 marks the saved worker as bound and
 * updates the status text; any other status or a failed request shows a toast. The loading dialog
 * is hidden afterwards.
 */
package callbacks

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.WxBindActivity
import kotlinx.coroutines.CancellationException

/** Sends WeChat's auth code to the server; once bound, the worker and the screen show it. */
suspend fun WxBindActivity.WxBindTask(code: String) {
    runCatching { ApiClient.instance.apiService.bindWx(code) }.onSuccess {
        if (it.status == 0) {
            // With no saved worker, copy is skipped and null is written back.
            App.prefs.worker = App.prefs.worker?.copy(hasWx = true)
            binding.statusText.setText(R.string.wx_bound)
        } else {
            Toast.makeText(App.instance.applicationContext, it.msg ?: getString(R.string.server_unknown_error), Toast.LENGTH_LONG).show()
        }
    }.onFailure {
        if (it is CancellationException) throw it
        Log.e("WxBindActivity", "bind wx request failed", it)
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
    }
    hideLoading()
}
