/*
 * Sends one longitude/latitude pair to the server. Any failure other than cancellation is reported
 * through Crashes and logged rather than thrown. After a success or a reported failure, the
 * service's uploadingLocation flag is cleared.
 */
package app.callbacks

import android.util.Log
import app.network.ApiClient
import com.melvonex.runworker.service.WorkService
import com.microsoft.appcenter.crashes.Crashes
import report.ErrorReportFormatter
import kotlinx.coroutines.CancellationException

/** Sends one fix of the working worker to the server, then lets WorkLocationListener send the next. */
class LocationUploadTask(private val service: WorkService, private val longitude: Double, private val latitude: Double) {
    suspend fun invoke() {
        runCatching { ApiClient.instance.apiService.uploadLocation(longitude, latitude) }.onFailure {
            // runCatching would also swallow cancellation. Rethrowing it keeps the coroutine
            // cancellable, and it also skips the flag reset below.
            if (it is CancellationException) throw it
            Crashes.trackError(it, null, listOf(ErrorReportFormatter.textAttachment("ERROR: WorkService/upload location request failed", "message.txt")))
            Log.e("WorkService", "upload location request failed", it)
        }
        service.uploadingLocation = false
    }
}
