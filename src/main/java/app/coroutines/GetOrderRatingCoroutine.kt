/*
 * Loads the rating of the order shown in OrderDetailActivity and displays it in the rating card. A
 * reply with status 0 fills the rating bar and comment when data is present, and reveals the card
 * either way. Other statuses show the server's message or a generic error. A thrown error other
 * than cancellation is reported to App Center and shown as a network failure. Unlike the other
 * request handlers alongside it, it neither hides a loading view nor re-enables anything
 * afterwards.
 */
package app.coroutines

import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.OrderRating
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import kotlinx.coroutines.CoroutineScope
import app.network.ApiClient
import util.ViewUtils
import kotlinx.coroutines.CancellationException

object GetOrderRatingCoroutine {
    suspend operator fun invoke(scope: CoroutineScope, activity: OrderDetailActivity) {
        val response = runCatching {
            ApiClient.instance.apiService.getOrderRating(activity.order.id)
        }
        response.onSuccess {
            if (it.status == 0) {
                run {
                    // With null data the card is still shown, keeping whatever the rating bar and
                    // comment view already held.
                    if (it.data != null) {
                        activity.binding.ratingBar.rating = (it.data as OrderRating).rating.toFloat()
                        activity.binding.tvOrderComment.text = (it.data as OrderRating).comment
                    }
                    ViewUtils.show(activity.binding.cardOrderRating)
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
                listOf(ErrorAttachmentLog.attachmentWithText("DEBUG: OrderDetailActivity/get order rating request failed", "message.txt"))
            )
            Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
        }
    }
}
