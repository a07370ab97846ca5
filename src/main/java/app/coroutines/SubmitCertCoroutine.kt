/*
 * Uploads the worker's certification form for VerificationActivity as one multipart request with
 * four text fields and up to four image parts, any of which may be null. On status 0 it hides the
 * loading state, confirms with a toast and finishes the activity. A rejection toasts the server
 * message or a generic error. An exception is rethrown if it is cancellation; otherwise it is
 * reported to App Center Crashes, logged and toasted.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.VerificationActivity
import app.network.ApiClient
import okhttp3.MultipartBody
import kotlinx.coroutines.CancellationException

/**
 * An image part is null when the server already holds that image; only new images are sent.
 */
suspend fun submitCertCoroutine(activity: VerificationActivity,
                                realName: String,
                                idCardNo: String,
                                post: String,
                                emergencyContact: String,
                                idCardFrontImage: MultipartBody.Part?,
                                idCardBackImage: MultipartBody.Part?,
                                idCardHandImage: MultipartBody.Part?,
                                healthCertImage: MultipartBody.Part?) {
    runCatching {
        // Null image parts are passed straight through to submitCertification, and job is always
        // sent as the same form part built here rather than taken from a parameter.
        ApiClient.instance.apiService.submitCertification(
            realName = realName,
            idCardNo = idCardNo,
            post = post,
            emergencyContact = emergencyContact,
            idCardFront = idCardFrontImage,
            idCardBack = idCardBackImage,
            idCardHand = idCardHandImage,
            healthCert = healthCertImage,
            job = MultipartBody.Part.createFormData("", "")
        )
    }.onSuccess {
        if (it.status == 0) {
            activity.hideLoading()
            Toast.makeText(App.instance.applicationContext, R.string.verification_info_saved, Toast.LENGTH_LONG).show()
            activity.finish()
            // This return from the inline lambda exits submitCertCoroutine, so the trailing
            // hideLoading does not run again after the call above.
            return
        } else {
            val msg = it.msg
            if (msg != null) {
                Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(App.instance.applicationContext, R.string.server_unknown_error, Toast.LENGTH_LONG).show()
            }
        }
    }.onFailure {
        // Rethrowing cancellation keeps a cancelled upload from being logged and reported as a
        // network failure.
        if (it is CancellationException) throw it
        Crashes.trackError(
            it,
            null,
            listOf(
                ErrorAttachmentLog.attachmentWithText(
                    "ERROR: VerificationActivity/submit cert request failed",
                    "message.txt"
                )
            )
        )
        Log.e("VerificationActivity", "submit cert request failed", it)
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
    }
    activity.hideLoading()
}
