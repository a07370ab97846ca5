/*
 * Sends the current longitude and latitude to the server to confirm arrival for the order held by
 * OrderDetailActivity. confirm() runs the request inside runCatching. Status 0 triggers
 * activity.refresh(). Another status toasts the server's message or a generic error. A thrown
 * error other than cancellation is reported to Crashes, logged and toasted.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.amap.api.location.AMapLocation
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import kotlinx.coroutines.CancellationException

class ConfirmArrivalTask(private val activity: OrderDetailActivity, private val location: AMapLocation) {
    /**
     * 申请确认已到达
     */
    suspend fun confirm() {
        kotlin.runCatching {
            // activity.order is read inside runCatching, so an error while reading it is handled
            // like a failed request.
            val order = activity.order
            // Only the coordinates are passed here; ConfirmDeliveryTask uses the same call with
            // null coordinates and a delivery code in the fourth argument.
            ApiClient.instance.apiService.updateOrder(
                order.id,
                location.longitude,
                location.latitude,
                null,
                null
            )
        }.onSuccess { resp ->
            if (resp.status == 0) {
                activity.refresh()
                // On success the trailing hideLoading is skipped. Only refresh() runs here.
                return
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
                        "ERROR: OrderDetailActivity/confirm arrival request failed",
                        "message.txt"
                    )
                )
            )
            Log.e("OrderDetailActivity", "confirm arrival request failed", e)
            Toast.makeText(
                App.instance.applicationContext,
                R.string.network_request_failed,
                Toast.LENGTH_LONG
            ).show()
        }

        // Reached only after an error status or a failure other than cancellation.
        activity.hideLoading()
    }
}
