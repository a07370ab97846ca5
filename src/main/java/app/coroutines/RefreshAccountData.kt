/*
 * Fetches the account info, and on status 0 stores the worker, sets push alias and tags from it,
 * then opens MainActivity and closes the login screen. Any other status or a failed request shows
 * a toast and refreshes the view instead.
 */
package app.coroutines

import android.content.Intent
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Worker
import app.network.ApiClient
import com.melvonex.runworker.ui.activity.LoginActivity
import com.melvonex.runworker.ui.activity.MainActivity
import common.ToastUtils
import report.report
import kotlinx.coroutines.CancellationException

suspend fun LoginActivity.refreshAccountData() = runCatching {
    ApiClient.instance.apiService.getAccountInfo()
}.onSuccess {
    if (it.status == 0) {
        App.prefs.worker = it.data as Worker
        // The alias uses the stored worker's id, so id 42 gives "worker42".
        App.instance.pushManager.setAlias("worker${App.prefs.worker!!.id}")
        App.instance.pushManager.setTags("worker", "region${App.prefs.worker!!.regionId}")
        refreshView()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    } else {
        if (it.msg != null) {
            ToastUtils.showText(App.instance, it.msg)
        } else {
            ToastUtils.show(App.instance, R.string.server_unknown_error) // 服务端未知错误
        }
        refreshView()
    }
}.onFailure {
    // runCatching also catches cancellation, so it is rethrown here to let the coroutine stop.
    if (it is CancellationException) throw it
    it.report("LoginActivity", "refresh account info request failed", true)
    ToastUtils.show(App.instance, R.string.network_request_failed)
    refreshView()
}
