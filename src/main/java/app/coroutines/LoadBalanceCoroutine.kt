/*
 * Fetches the worker balance and writes it, formatted as money, into the activity's balance view.
 */
package app.coroutines

import android.util.Log
import com.melvonex.runworker.R
import app.network.ApiClient
import com.melvonex.runworker.entity.run.BalanceWorker
import com.melvonex.runworker.ui.activity.MyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

suspend fun CoroutineScope.loadBalanceCoroutine(activity: MyActivity) {
    val msg = runCatching { ApiClient.instance.apiService.getBalance() }
    msg.onSuccess {
        // A nonzero status or null data leaves the view unchanged.
        if (it.status == 0 && it.data != null) {
            activity.binding.balance.setValue(activity.getString(R.string.format_money, (it.data as BalanceWorker).balance))
        }
    }
    msg.onFailure {
        // Other failures are only logged, with no user message.
        if (it is CancellationException) throw it
        Log.e("MyActivity", "get balance failed")
    }
}
