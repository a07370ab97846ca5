/*
 * Handles push-service callbacks. After registration, it sends the registration id to the server
 * in the background, but only when a worker is stored in preferences. Each custom message becomes
 * a high-priority notification that opens NotificationActivity, and command results are ignored.
 */
package com.melvonex.runworker.service

import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.network.ApiClient
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageService
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.NotificationActivity
import com.melvonex.runworker.util.launchBackground

class PushMessageService : JPushMessageService() {
    override fun onRegister(context: Context, registrationId: String) {
        if (App.prefs.worker != null) {
            launchBackground {
                // runCatching turns a failed bind into a log line, so the background coroutine
                // ends quietly instead of throwing.
                runCatching { ApiClient.instance.apiService.bindId(registrationId) }
                    .onFailure { Log.e("PushMessageService", "bind registration id failed", it) }
            }
        }
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        val title = customMessage.title
        val content = customMessage.message

        val manager = NotificationManagerCompat.from(context)
        // On Android 8 and later the notification only shows if this channel id names a channel
        // that already exists.
        val builder = NotificationCompat.Builder(context, "com.yijiagyugroup.runworker.NOTIFICATION_GENERAL")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(context.getColor(R.color.theme))
            .setContentTitle(title)
            .setContentText(content)
            .setTicker(title)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)

        val intent = Intent(context, NotificationActivity::class.java).apply {
            // CLEAR_TOP reuses an existing NotificationActivity in the task and clears the
            // activities above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // FLAG_IMMUTABLE is required when targeting Android 12 and later. With request code 0 and
        // UPDATE_CURRENT, every message reuses one PendingIntent.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        val notification = builder.build()
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        manager.notify(0, notification)
    }

}
