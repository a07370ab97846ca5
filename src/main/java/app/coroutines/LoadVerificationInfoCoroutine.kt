/*
 * Fetches the worker's certification record from the server and fills VerificationActivity with
 * it. The record is stored in activity.certification, the text fields are set, and the ID card
 * images and an optional health certificate image are loaded with Glide. A nonzero status toasts
 * the server message or a generic error. Exceptions are reported to App Center Crashes, logged and
 * toasted, and hideLoading runs at the end unless cancellation is rethrown.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.VerificationActivity
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

suspend fun loadVerificationInfoCoroutine(activity: VerificationActivity) {
    runCatching {
        ApiClient.instance.apiService.getWorkerCertification()
    }.onSuccess {
        if (it.status == 0) {
            // A status-0 reply must carry data: onSuccess runs outside runCatching, so a null here
            // throws to the caller and skips hideLoading.
            val certification = it.data!!
            activity.certification = certification
            activity.binding.apply {
                // 绑定数据
                realName.setText(certification.realName)
                idCardNo.setText(certification.idCardNo)
                post.setText(certification.post)
                emergencyContact.setText(certification.emergencyContact)

                Glide.with(activity).load(certification.idCardFrontUrl).into(frontImage)
                Glide.with(activity).load(certification.idCardBackUrl).into(backImage)
                Glide.with(activity).load(certification.idCardHandUrl).into(handImage)
                // The health certificate image is loaded only when the record has a health
                // certificate, but showHealthCert is called either way with that possibly null
                // value.
                if (certification.healthCert != null) {
                    Glide.with(activity).load(certification.healthCertUrl)
                        .into(activity.binding.healthCertImage)
                }
                activity.showHealthCert(certification.healthCert)
            }
        } else {
            val msg = it.msg
            if (msg != null) {
                Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(App.instance.applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }
    }.onFailure {
        // Rethrowing cancellation lets the coroutine stop instead of showing the network-failure
        // toast.
        if (it is CancellationException) throw it
        Crashes.trackError(
            it,
            null,
            listOf(
                ErrorAttachmentLog.attachmentWithText(
                    "ERROR: VerificationActivity/load verification info request failed",
                    "message.txt"
                )
            )
        )
        Log.e("VerificationActivity", "load verification info request failed", it)
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
    }
    activity.hideLoading()
}
