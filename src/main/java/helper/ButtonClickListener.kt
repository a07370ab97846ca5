/*
 * Handles the grab screen's buttons by kind. Any kind other than 0 only calls showConfirmDialog
 * with a lambda that starts VerificationActivity. Kind 0 runs a coroutine on the activity that
 * sends the grab request, toasts, plays a sound, waits a second and closes with a result.
 */
package helper

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import app.network.ApiClient
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.ui.activity.GrabOrder2Activity
import com.melvonex.runworker.ui.activity.VerificationActivity
import common.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.DateFormatter
import kotlinx.coroutines.CancellationException

/**
 * The buttons of GrabOrder2Activity: kind 0 grabs the "order" extra (its sound, then the screen
 * closes with RESULT_OK or RESULT_CANCELED; a failed request leaves it open), kind 1 tells an
 * unverified worker why they can't and offers the verification screen.
 */
class ButtonClickListener(private val activity: GrabOrder2Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            DateFormatter.showConfirmDialog(
                activity, activity.getString(R.string.my_verification), activity.getString(R.string.not_verified_message),
                { activity.startActivity(Intent(activity, VerificationActivity::class.java)) }
            )
            return
        }
        // The intent must carry an Order under "order"; without it, !! throws here, before loading
        // is shown.
        val order = activity.intent.getParcelableExtra<Order>("order")!!
        activity.showLoading()
        activity.launch {
            val resp = runCatching { ApiClient.instance.apiService.grabOrder(order.id) }.getOrElse {
                // Cancellation is rethrown so a cancelled scope still stops the coroutine instead
                // of being reported as a network failure.
                if (it is CancellationException) throw it
                Log.e("GrabOrder2Activity", "grab order request failed", it)
                ToastUtils.show(activity, R.string.network_request_failed)
                activity.hideLoading()
                return@launch
            }
            // Only status 0 counts as grabbed; otherwise the server's msg is shown, or a generic
            // error when msg is null.
            val grabbed = resp.status == 0
            if (grabbed) ToastUtils.show(activity, R.string.grab_order_success)
            else resp.msg?.let { ToastUtils.showText(activity, it) } ?: ToastUtils.show(activity, R.string.server_unknown_error)
            // create returns null when no player can be made, so ?.apply skips the sound; the
            // completion listener releases a player once it finishes.
            MediaPlayer.create(activity, if (grabbed) R.raw.grab_success else R.raw.grab_fail)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
            delay(1000)
            activity.hideLoading()
            activity.setResult(if (grabbed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
