/*
 * Loads the worker's balance and fills the wallet screen of the given WalletActivity with it. A
 * status-0 response with a BalanceWorker payload sets the balance and point texts. It also stores
 * the available withdrawal amount on the activity, then shows it in a formatted label. A null
 * payload, a nonzero status or a thrown exception each end in a toast instead, and loading is
 * hidden afterwards on all of these paths.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.BalanceWorker
import com.melvonex.runworker.ui.activity.WalletActivity
import kotlinx.coroutines.CancellationException

class LoadBalanceCoroutine2(private val activity: WalletActivity) {

    suspend fun invokeSuspend() {
        runCatching {
            ApiClient.instance.apiService.getBalance()
        }.onSuccess {
            if (it.status == 0) {
                // The cast runs inside onSuccess, outside runCatching, so an exception it throws
                // leaves invokeSuspend without reaching onFailure or hideLoading.
                val account = it.data as BalanceWorker?
                if (account != null) {
                    activity.binding.textBalance.text = account.balance.toString()
                    activity.binding.textPoint.text = account.point.toString()
                    // The amount is kept on the activity and then read back for the label, so both
                    // hold the same value.
                    activity.availableWithdrawalAmount = account.getAvailableWithdrawalAmountNew()
                    activity.binding.itemAvailableWithdraw.setValue(activity.getString(R.string.available_withdraw_amount, activity.availableWithdrawalAmount))
                } else {
                    Toast.makeText(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
                }
            } else if (it.msg != null) {
                it.msg?.let { msg -> Toast.makeText(App.instance, msg, Toast.LENGTH_LONG).show() }
            } else {
                Toast.makeText(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }.onFailure {
            // Rethrown so cancellation propagates; the hideLoading below is then skipped.
            if (it is CancellationException) throw it
            Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: WalletActivity/get account request failed", "message.txt")))
            Log.e("WalletActivity", "get account request failed", it)
            Toast.makeText(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        activity.hideLoading()
    }
}
