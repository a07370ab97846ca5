/*
 * Submits the verification code to confirm account cancellation and, on success, logs the user out
 * locally. confirm() awaits the API call. Status 0 shows a finished toast, clears the token and
 * wsServer in App.prefs, and starts LoginActivity in a fresh task. Any other status or thrown
 * error only toasts, after reporting the error, and leaves the user on the cancel screen. The code
 * comes in through the constructor.
 */
package app.coroutines

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.CancelAccountActivity
import com.melvonex.runworker.ui.activity.LoginActivity
import kotlinx.coroutines.CancellationException

class ConfirmCancelAccountTask(
    private val activity: CancelAccountActivity,
    private val code: String
) {
    /**
     * 申请确认注销
     */
    suspend fun confirm() {
        kotlin.runCatching {
            ApiClient.instance.apiService.confirmCancelAccount(code)
        }.onSuccess { resp ->
            if (resp.status == 0) {
                //注销成功，清除登录状态，退回到登陆页面
                Toast.makeText(
                    App.instance.applicationContext,
                    R.string.account_cancellation_finished,
                    Toast.LENGTH_LONG
                ).show()
                // This path has no early return, so on success hideLoading runs here and once more
                // after the block.
                activity.hideLoading()
                // Both stored values are cleared before LoginActivity is started, so anything
                // started afterwards reads them from prefs as null.
                App.prefs.token = null
                App.prefs.wsServer = null
                activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK removes every activity already in the
                    // task, this cancel screen included, so Back cannot return to it.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            } else {
                resp.msg?.let { msg ->
                    Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
                } ?: Toast.makeText(
                    App.instance.applicationContext,
                    R.string.server_unknown_error,
                    Toast.LENGTH_LONG
                ).show()
            }
        }.onFailure { e ->
            // Leaving the screen cancels the request: that is no failure to report.
            if (e is CancellationException) throw e
            Crashes.trackError(
                e,
                null,
                listOf(
                    ErrorAttachmentLog.attachmentWithText(
                        "ERROR: CancelAccountActivity/confirm cancel account worker reuqest failed",
                        "message.txt"
                    )
                )
            )
            Log.e("CancelAccountActivity", "confirm cancel account worker reuqest failed", e)
            Toast.makeText(
                App.instance.applicationContext,
                R.string.network_request_failed,
                Toast.LENGTH_LONG
            ).show()
        }

        //无论申请的结果如何都需要恢复控件
        activity.hideLoading()
    }
}
