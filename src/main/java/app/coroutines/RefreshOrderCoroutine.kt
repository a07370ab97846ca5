/*
 * Reloads the current order from the server and redraws OrderDetailActivity with it. On status 0
 * the fetched order replaces activity.order before renderOrder runs, so rendering reads the new
 * data; orderLoaded is set only after rendering. Other statuses toast the server message or a
 * generic error. No branch returns early, so every outcome except cancellation reaches the closing
 * block that hides the loading view.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import kotlinx.coroutines.CoroutineScope
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

object RefreshOrderCoroutine {
    suspend operator fun invoke(scope: CoroutineScope, activity: OrderDetailActivity) {
        val response = runCatching {
            ApiClient.instance.apiService.refreshOrder(activity.order.id)
        }
        response.onSuccess {
            if (it.status == 0) {
                run {
                    // The reply's data is asserted non-null and cast to Order, and the previous
                    // order object is replaced.
                    activity.order = it.data!! as Order
                    activity.renderOrder()
                    activity.orderLoaded = true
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
        // Failures other than cancellation are reported to App Center Crashes and logged under the
        // activity's tag before the toast.
        response.exceptionOrNull()?.let { it ->
            if (it is CancellationException) throw it
            Crashes.trackError(
                it,
                null,
                listOf(ErrorAttachmentLog.attachmentWithText("ERROR: OrderDetailActivity/refresh order request failed", "message.txt"))
            )
            Log.e("OrderDetailActivity", "refresh order request failed", it)
            Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
        run {
            activity.hideLoading()
        }
    }
}
