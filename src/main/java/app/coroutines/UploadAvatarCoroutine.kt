/*
 * Uploads an avatar part and, on success, reloads the profile to show the new image. A server
 * error or exception shows a toast. The local avatar file is then deleted and the loading state
 * hidden, whatever the outcome, unless the coroutine was cancelled.
 */
package app.coroutines

import android.util.Log
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import app.network.ApiClient
import com.melvonex.runworker.ui.activity.ProfileActivity
import common.ToastUtils
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import java.io.File
import kotlinx.coroutines.CancellationException

suspend fun CoroutineScope.uploadAvatarCoroutine(avatarFile: File, activity: ProfileActivity, uploadPart: MultipartBody.Part) {
    val msg = runCatching { ApiClient.instance.apiService.uploadAvatar(uploadPart) }
    msg.onSuccess {
        if (it.status == 0) {
            // Refreshes the profile from the server.
            activity.loadProfile()
        } else {
            val message = it.msg
            if (message != null) ToastUtils.showText(App.instance, message, Toast.LENGTH_LONG) else
                ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
        }
    }
    msg.onFailure {
        if (it is CancellationException) throw it
        Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: ProfileActivity/upload avatar request failed", "message.txt")))
        Log.e("ProfileActivity", "upload avatar request failed", it)
        ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
    }

    // The file is removed after both success and error. It is not reached on cancellation, because
    // the rethrow above exits first.
    avatarFile.delete()

    activity.hideLoading()
}
