/*
 * Submits a new user's region, name, phone and password. On success it hides the loading state,
 * shows a success toast and closes the registration screen. A server error shows the server's
 * message, or a generic one if the message is null. A thrown exception is reported, logged and
 * toasted.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import app.network.ApiClient
import com.melvonex.runworker.ui.activity.RegisterActivity
import common.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

suspend fun CoroutineScope.registerCoroutine(activity: RegisterActivity, region: Int, name: String, phone: String, password: String) {
    val msg = runCatching { ApiClient.instance.accountService.registerUser(region, name, phone, password) }
    msg.onSuccess {
        if (it.status == 0) {
            activity.hideLoading()

            Toast.makeText(App.instance.applicationContext, R.string.register_successful, Toast.LENGTH_LONG).show()
            // Finishing returns the user to the previous screen.
            activity.finish()
            // Returning skips the trailing hideLoading, which was already called above.
            return
        } else {
            val message = it.msg
            if (message != null) ToastUtils.showText(App.instance, message, Toast.LENGTH_LONG) else
                ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
        }
    }
    msg.onFailure {
        if (it is CancellationException) throw it
        Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: RegisterActivity/register request failed", "message.txt")))
        Log.e("RegisterActivity", "register request failed", it)
        ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
    }

    // Reached only after a server error or a non-cancellation failure.
    activity.hideLoading()
}
