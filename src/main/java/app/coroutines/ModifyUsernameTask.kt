/*
 * Sends the new username to the server and reloads the account data when the reply has status 0.
 * Any other status shows the server message, or a fallback text when it has none. A failed request
 * is reported to crash tracking, logged and shown as a toast.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.ProfileActivity
import app.network.ApiClient
import report.ErrorReportFormatter
import kotlinx.coroutines.CancellationException

suspend fun ProfileActivity.ModifyUsernameTask(username: String) {
    val result = runCatching {
        ApiClient.instance.apiService.modifyUsername(username)
    }
    result.onFailure {
        // Cancellation is rethrown rather than reported, so a cancelled coroutine stops here
        // instead of being logged as a network failure and reaching hideLoading.
        if (it is CancellationException) throw it
        Crashes.trackError(
            it,
            null,
            listOf(ErrorReportFormatter.textAttachment("ERROR: ProfileActivity/modify username request failed", "message.txt"))
        )
        Log.e("ProfileActivity", "modify username request failed", it)
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
    }
    result.onSuccess {
        if (it.status == 0) refreshAccountData()
        else {
            App.instance.apply {
                it.msg?.let { Toast.makeText(applicationContext, it, Toast.LENGTH_LONG).show() }
                    ?: Toast.makeText(applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }
    }
    // Runs after a failure and after either kind of server reply, so loading is cleared on every
    // path except cancellation.
    hideLoading()
}
