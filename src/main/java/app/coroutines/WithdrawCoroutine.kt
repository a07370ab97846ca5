/*
 * Submits a withdrawal request from WithdrawalActivity and reacts to the server's answer. On
 * status 0 it hides the loading view and confirms with a toast. It then stores the account and
 * bank in shared preferences under the last_withdrawal keys, closes the activity and returns.
 * Every other outcome except cancellation shows an error toast and then reaches the closing block
 * that hides the loading view.
 */
package app.coroutines

import android.widget.Toast
import androidx.core.content.edit
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.WithdrawalActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.network.ApiClient
import java.math.BigDecimal

object WithdrawCoroutine {
    suspend operator fun invoke(
        scope: CoroutineScope,
        activity: WithdrawalActivity,
        realName: String,
        account: String,
        amount: BigDecimal,
        bank: String
    ) {
        // Anything thrown by the withdraw call, but its cancellation, ends up as the network-failure
        // toast below.
        val response = runCatching {
            // The first argument is always the fixed value 1; the other arguments are passed
            // through as received.
            ApiClient.instance.apiService.withdraw(1, realName, account, amount, bank)
        }
        response.onSuccess {
            if (it.status == 0) {
                run {
                    activity.hideLoading()
                    Toast.makeText(App.instance.applicationContext, R.string.request_withdrawal_successful, Toast.LENGTH_LONG).show()
                    // Each edit block writes one key and, under the androidx edit default, applies
                    // asynchronously. The account and bank of the latest successful withdrawal
                    // overwrite earlier values.
                    App.prefs.sharedPreferences.edit { putString("last_withdrawal_account", account) }
                    App.prefs.sharedPreferences.edit { putString("last_withdrawal_bank", bank) }
                    // The activity is finished before the return, which exits invoke and skips the
                    // closing hideLoading already done above.
                    activity.finish()
                    return
                }
            } else {
                val msg = it.msg
                if (msg != null) {
                    Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(App.instance.applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
                }
            }
        }
        // Cancellation is rethrown so the calling coroutine still ends cancelled.
        response.exceptionOrNull()?.let { it ->
            if (it is CancellationException) throw it
            Crashes.trackError(
                it,
                null,
                listOf(ErrorAttachmentLog.attachmentWithText("DEBUG: WithdrawalActivity/request withdrawal request failed", "message.txt"))
            )
            Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        run {
            activity.hideLoading()
        }
    }
}
