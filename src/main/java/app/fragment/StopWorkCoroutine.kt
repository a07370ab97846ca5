/*
 * Sends a stop-work request through the shared API client; any failure other than cancellation is
 * reported to App Center Crashes and logged, and is not rethrown.
 */
package app.fragment

import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

suspend fun stopWorkCoroutine() {
    runCatching {
        ApiClient.instance.apiService.stopWork()
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        val msg = "stop work request failed"
        Crashes.trackError(throwable, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: CurrentFragment/$msg", "message.txt")))
        Log.e("CurrentFragment", msg, throwable)
    }
}
