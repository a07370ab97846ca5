/*
 * Handles JPush SDK callbacks. On registration, it sends the registration ID to the server, but
 * only while a worker is signed in. Each custom message becomes a high-priority notification that
 * opens NotificationActivity. Command results are logged in debug builds only. The callbacks share
 * no fields; they read App.prefs and use the ApiClient singleton.
 */
package com.melvonex.runworker.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.melvonex.runworker.App
import com.melvonex.runworker.BuildConfig
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.NotificationActivity
import com.melvonex.runworker.util.launchBackground
import app.network.ApiClient
import util.NotificationUtil

class PushReceiver : JPushMessageReceiver() {

    companion object {
        private const val TAG = "PushReceiver"
    }

    override fun onRegister(context: Context, registrationId: String) {
        if (BuildConfig.DEBUG) Log.d(TAG, "onRegister, registrationId = $registrationId")

        // Only a signed-in worker gets the registration ID bound on the server
        if (App.prefs.worker != null) {
            // Bound off the receiver's thread; a failed request is logged, not thrown.
            launchBackground {
                // runCatching catches any exception bindId throws, so a failure reaches only the
                // error log.
                runCatching { ApiClient.instance.apiService.bindId(registrationId) }
                    .onFailure { Log.e(TAG, "bind registration id failed", it) }
            }
        }
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        val title = customMessage.title
        val message = customMessage.message

        val notificationUtil = NotificationUtil(context)

        // On Android 8 and later, a notification is only shown if this ID matches a channel the
        // app has created. Every call inside with() configures this one builder.
        with(NotificationCompat.Builder(context, "com.yijiagyugroup.runworker.NOTIFICATION_GENERAL")) {
            setSmallIcon(R.drawable.ic_small_logo)
            setColor(context.getColor(R.color.colorPrimary))
            setContentTitle(title)
            setContentText(message)
            setTicker(title)
            setWhen(System.currentTimeMillis())
            setShowWhen(true)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // The value 1 equals NotificationCompat.VISIBILITY_PUBLIC, so the full title and text
            // can show on the lock screen.
            setVisibility(1)
            setAutoCancel(true)

            val intent = Intent(context, NotificationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Request code 0 is the same for every message, so FLAG_UPDATE_CURRENT updates one
            // shared PendingIntent. FLAG_IMMUTABLE is required for apps targeting Android 12 or
            // later.
            val pt = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            setContentIntent(pt)
            val notification = build()
            // Every message is pushed with the same notification ID, 0.
            notificationUtil.push(0, notification)
        }
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        if (BuildConfig.DEBUG) Log.d(TAG, "onCommandResult, cmdMessage = $cmdMessage")
    }
}
