/*
 * Logs the user out. It calls the server, then always clears the local token and alias, removes
 * the push alias and tags, stops push, and opens the login screen. A request failure does not stop
 * the local logout.
 */
package app.coroutines

import android.content.Intent
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.melvonex.runworker.App
import app.network.ApiClient
import com.melvonex.runworker.ui.activity.LoginActivity
import com.melvonex.runworker.ui.activity.MyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

suspend fun CoroutineScope.logoutCoroutine(activity: MyActivity) {
    val msg = runCatching { ApiClient.instance.apiService.logout() }
    msg.onFailure {
        if (it is CancellationException) throw it
        // A failed request is only logged, and the local logout continues.
        Log.e("MyActivity", "logout request failed")
    }

    activity.hideLoading()

    App.prefs.token = null
    App.prefs.alias = null
    val pushManager = App.instance.pushManager
    JPushInterface.deleteAlias(pushManager.context, 1)
    JPushInterface.cleanTags(pushManager.context, 1)
    JPushInterface.stopPush(pushManager.context)
    val intent = Intent(activity, LoginActivity::class.java)
    // The combined flags clear the current task, so the login screen becomes the only activity and
    // Back cannot return here.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    activity.startActivity(intent)
}
