/*
 * Wraps a context to post notifications through the system notification manager.
 */
package util

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper

/** Posts the app's notifications and creates its channels (App.onCreate). */
class NotificationUtil(context: Context) : ContextWrapper(context) {
    val mNotificationManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Posting again with the same id replaces the notification already shown under that id.
     */
    fun push(id: Int, notification: Notification) {
        mNotificationManager.notify(id, notification)
    }
}
