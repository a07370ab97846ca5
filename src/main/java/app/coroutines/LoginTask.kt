/*
 * Logs the user in and handles the reply. A failed request is reported, logged and shown as a
 * toast. A rejected login shows the server message or a fallback text. A successful one shows a
 * toast, saves the returned token, refreshes the API client and starts an account-data refresh.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.LoginActivity
import kotlinx.coroutines.launch
import app.network.ApiClient
import report.ErrorReportFormatter
import kotlinx.coroutines.CancellationException

suspend fun LoginActivity.LoginTask(username: String, password: String) {
    val result = runCatching {
        ApiClient.instance.accountService.login(username, password)
    }
    result
        .onFailure {
            if (it is CancellationException) throw it
            Crashes.trackError(
                it, null,
                listOf(ErrorReportFormatter.textAttachment("ERROR: LoginActivity/network request failed", "message.txt"))
            )
            Log.e("LoginActivity", "network request failed", it)
            Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        .onSuccess {
            if (it.status == 0) {
                App.instance.apply {
                    Toast.makeText(applicationContext, R.string.login_successful, Toast.LENGTH_LONG).show()
                }
                // Expects data to hold the token as a String; the client is refreshed only after
                // the new token has been saved.
                App.prefs.token = it.data as String
                ApiClient.instance.refreshClient()
                // launch starts the refresh in the activity's own coroutine scope, so this task
                // does not wait for it. The return then exits LoginTask itself and skips the
                // hideLoading call below.
                launch { refreshAccountData() }
                return
            } else {
                App.instance.apply {
                    it.msg?.let { Toast.makeText(applicationContext, it, Toast.LENGTH_LONG).show() }
                        ?: Toast.makeText(applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
                }
            }
        }
    hideLoading()
}
