/*
 * Loads the region map for registration and fills the region dropdown with its names. A server
 * error clears the map and shows a toast. A thrown exception is reported, logged and toasted. The
 * loading state is hidden on every path except cancellation.
 */
package app.coroutines

import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Toast
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import app.network.ApiClient
import com.melvonex.runworker.ui.activity.RegisterActivity
import common.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

suspend fun CoroutineScope.loadRegionCoroutine(activity: RegisterActivity) {
    val msg = runCatching { ApiClient.instance.accountService.getRegions() }
    msg.onSuccess {
        if (it.status == 0) {
            @Suppress("UNCHECKED_CAST")
            activity.regionMap = it.data as Map<Int, String>? ?: emptyMap()

            if (activity.regionMap.isNotEmpty()) {
                // Only the names go into the dropdown, in the map's entry order. The integer keys
                // stay in regionMap.
                val array = activity.regionMap.entries.map { entry -> entry.value }.toTypedArray()
                val adapter: ArrayAdapter<String> = ArrayAdapter(activity, R.layout.autocomplete_dropdown_item, array)
                activity.binding.regionInput.setAdapter(adapter)
            }
        } else {
            // A server error also resets regionMap, so stale regions are not kept.
            activity.regionMap = emptyMap()
            val message = it.msg
            if (message != null) ToastUtils.showText(App.instance, message, Toast.LENGTH_LONG) else
                ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
        }
    }
    msg.onFailure {
        if (it is CancellationException) throw it
        Crashes.trackError(it, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: RegisterActivity/send code request failed", "message.txt")))
        Log.e("RegisterActivity", "send code request failed", it)
        ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
    }

    // Runs after success too, because this function has no early return.
    activity.hideLoading()
}
