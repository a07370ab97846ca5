/*
 * Asks the server whether the current account may be cancelled, then shows either the cancellation
 * form or a tip listing the unmet requirements on CancelAccountActivity. check() awaits one API
 * call. On status 0 with data, it picks the view to pass to ViewUtils.show. On another status, it
 * toasts the server's message or a generic error. On a thrown error, it reports to Crashes and
 * logs it. Every path except cancellation ends in activity.hideLoading().
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import util.ViewUtils
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.CancelAccountActivity
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException

class CheckCancelAvailabilityTask(private val activity: CancelAccountActivity) {
    /**
     * 检测是否可以注销
     */
    suspend fun check() {
        // runCatching also catches CancellationException, which is why onFailure rethrows it
        // before any reporting.
        kotlin.runCatching {
            ApiClient.instance.apiService.getCancelAccountAvailability()
        }.onSuccess { resp ->
            if (resp.status == 0) {
                // If status is 0 but data is null, no view is shown and only hideLoading runs.
                resp.data?.let { data ->
                    ViewUtils.show(if (data.canCancel) {
                        activity.binding.layoutCancelForm
                    } else {
                        // The > on BigDecimal goes through compareTo, so a balance written as 0.00
                        // counts as zero and adds no text.
                        val b = if (data.balance > BigDecimal.ZERO) {
                            activity.getString(
                                R.string.cancel_requirement_balance,
                                data.balance
                            )
                        } else ""
                        val o =
                            if (data.ongoingOrderCount > 0) activity.getString(
                                R.string.cancel_requirement_order,
                                data.ongoingOrderCount
                            ) else ""
                        val w = if (data.withdrawalMoney > BigDecimal.ZERO) {
                            activity.getString(
                                R.string.cancel_requirement_withdrawal,
                                data.withdrawalMoney
                            )
                        } else ""
                        // The parts are joined with no separator, in the order balance, orders,
                        // withdrawal. For example, a balance of 5, 2 ongoing orders and no
                        // withdrawal give the balance string followed directly by the order
                        // string.
                        activity.binding.tvRequirement.text = "$b$o$w"
                        activity.binding.tipNotSatisfied
                    })
                }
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
            if (e is CancellationException) throw e
            Crashes.trackError(
                e,
                null,
                listOf(
                    ErrorAttachmentLog.attachmentWithText(
                        "ERROR: CancelAccountActivity/get account cancel worker failed",
                        "message.txt"
                    )
                )
            )
            Log.e("CancelAccountActivity", "get account cancel worker failed", e)
            Toast.makeText(
                App.instance.applicationContext,
                R.string.network_request_failed,
                Toast.LENGTH_LONG
            ).show()
        }
        activity.hideLoading()
    }
}
