/*
 * Sends a grab request for the activity's current order and turns the reply into a toast, a sound
 * and, when the server answers, the end of the activity. A network or parsing failure only reports
 * the error, shows a toast and hides loading, so the activity stays open. Any server reply first
 * stops speech and plays a sound, waits one second, then hides loading and finishes the activity.
 * It returns RESULT_OK for status 0 and RESULT_CANCELED for any other status.
 */
package app.coroutines

import android.app.Activity
import android.media.MediaPlayer
import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.GrabOrderActivity
import kotlinx.coroutines.delay
import app.network.ApiClient
import report.ErrorReportFormatter
import kotlinx.coroutines.CancellationException

suspend fun GrabOrderActivity.GrabOrderTask() {
    // Any exception from the call, network or parsing, becomes a failure here instead of
    // propagating; only a cancellation still propagates.
    val result = runCatching {
        ApiClient.instance.apiService.grabOrder(order.id)
    }
    result
        .onFailure {
            // Rethrowing keeps coroutine cancellation working; without it runCatching would
            // swallow the cancellation and this branch would report it as a failed grab.
            if (it is CancellationException) throw it
            Crashes.trackError(
                it, null,
                listOf(
                    ErrorReportFormatter.textAttachment(
                        "ERROR: GrabOrderActivity/grab order request failed",
                        "message.txt"
                    )
                )
            )
            Log.e("GrabOrderActivity", "grab order request failed", it)
            Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
            hideLoading()
        }
        .onSuccess { resp ->
            speechSynthesizer?.stopSpeaking()
            // Status 0 is the success code; any other status is a rejection, shown with the
            // server's msg or a fallback text when msg is null.
            if (resp.status == 0) {
                App.instance.apply {
                    Toast.makeText(applicationContext, R.string.grab_order_success, Toast.LENGTH_LONG).show()
                }
                // MediaPlayer.create returns null when the sound cannot be loaded, hence the safe
                // call on start; the player is kept in the activity's mediaPlayer property.
                mediaPlayer = MediaPlayer.create(this, R.raw.grab_success)
                mediaPlayer?.start()
                delay(1000)
                hideLoading()
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                App.instance.apply {
                    resp.msg?.let { Toast.makeText(applicationContext, it, Toast.LENGTH_LONG).show() }
                        ?: Toast.makeText(applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
                }
                mediaPlayer = MediaPlayer.create(this, R.raw.grab_fail)
                mediaPlayer?.start()
                delay(1000)
                hideLoading()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
}
