/*
 * Sends a read mark for the system message's id. On status 0 it sets RESULT_OK with an Intent
 * carrying the position extra copied from the activity's own launching intent, or -1 when absent.
 * A non-zero status is ignored silently, and request errors are reported and logged without a
 * toast. Cancellation is rethrown.
 */
package app.coroutines

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.entity.run.SystemMessageWorker
import com.melvonex.runworker.ui.activity.NotificationDetailActivity
import app.network.ApiClient
import kotlinx.coroutines.CancellationException

/**
 * Marks the system message as read and reports its list position back as the activity result.
 */
class MarkMessageReadTask(
	private val worker: SystemMessageWorker,
	private val activity: NotificationDetailActivity
) {

	suspend fun invoke() {
		runCatching {
			ApiClient.instance.apiService.markMessageRead(worker.id, false)
		}.onSuccess {
			if (it.status == 0) {
				val intent = Intent()
				intent.putExtra("position", activity.intent.getIntExtra("position", -1))
				activity.setResult(Activity.RESULT_OK, intent)
			}
		}.onFailure {
			if (it is CancellationException) throw it
			Crashes.trackError(
				it, null,
				listOf(ErrorAttachmentLog.attachmentWithText("ERROR: $TAG/mark as read request failed", "message.txt"))
			)
			Log.e(TAG, "mark as read request failed", it)
		}
	}

	private companion object {
		private const val TAG = "NotificationDetailActivity"
	}
}
