/*
 * Keeps a foreground service connected by WebSocket so new orders arrive while working. Each text
 * frame is parsed into an Order and handed to the main-thread Handler. The Handler replaces any
 * earlier alert, stores the order, loops a sound and posts a full-screen notification. That
 * notification's actions start this service again with an action that onStartCommand handles. The
 * alert ends 2.5 s later or when an action arrives. A closed or failed socket is reopened after 5
 * s if it is still the current one, and a partial wake lock is held from onCreate to onDestroy.
 */
package com.melvonex.runworker.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.amap.api.location.AMapLocationListener
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.network.ApiClient
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.jsonadapter.BigDecimalAdapter
import com.melvonex.runworker.entity.jsonadapter.LocalDateTimeAdapter
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.ui.activity.GrabOrder2Activity
import com.melvonex.runworker.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlin.coroutines.CoroutineContext

class WorkSocketService : Service(), CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; the whole scope
     * is cancelled in onDestroy.
     */
    private val job = SupervisorJob()

    /**
     * Coroutines launched from this service run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Built on first use, which is the first connect from onCreate; reconnects reuse the same
     * client.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    /**
     * Moshi reads Order through Kotlin reflection plus the BigDecimal and LocalDateTime adapters,
     * so values of those types in a message can be parsed.
     */
    private val orderAdapter: JsonAdapter<Order> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(BigDecimalAdapter)
        .add(LocalDateTimeAdapter)
        .build()
        .adapter(Order::class.java)

    /**
     * Set only when a socket message arrives, so a freshly created service has none;
     * onStartCommand checks isInitialized before reading it.
     */
    private lateinit var order: Order
    /**
     * lastOrderTime and grabbing are both set when an order alert starts and reset to 0 and false
     * by stopAlert.
     */
    private var lastOrderTime = 0L
    private var grabbing = false
    /**
     * Non-null only while an alert sound is playing; stopAlert stops it, releases it and clears
     * the field.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * OkHttp calls the listener on its own threads. Posting through this main-looper Handler puts
     * alert state changes, the auto-dismiss and reconnects on one thread, in order.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so removeCallbacks in stopAlert can cancel a pending dismissal.
     */
    private val dismissAlertRunnable = Runnable { stopAlert() }
    /**
     * Empty listener; onDestroy unregisters it from the shared location client.
     */
    private val locationListener = AMapLocationListener { }
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * The socket the service currently owns; reconnect compares against it by identity.
     */
    private var webSocket: WebSocket? = null

    private val listener = object : WebSocketListener() {
        // Loops the sound, posts the alert and schedules stopAlert after repeatCount * duration +
        // duration / 2 ms; with 2 and 1000 that is 2000 + 500 = 2500 ms. If MediaPlayer.create
        // returns null, the notification is still posted without the sound.
        private fun alert(notification: Notification, repeatCount: Int, duration: Long) {
            mediaPlayer = MediaPlayer.create(this@WorkSocketService, R.raw.ding_dong)?.apply {
                isLooping = true
                start()
            }
            NotificationManagerCompat.from(this@WorkSocketService)
                .notify(NOTIFICATION_ALERTED_ID, notification)
            handler.postDelayed(dismissAlertRunnable, repeatCount * duration + duration / 2)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Set on OkHttp's thread, not through the Handler.
            App.socketConnected = true
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // A null parse result is dropped without touching the current alert.
            val item = orderAdapter.fromJson(text) ?: return
            handler.post {
                // Clearing the previous alert first releases its player and removes its pending
                // dismissal, so that older timer cannot end the new alert early.
                stopAlert()
                order = item
                lastOrderTime = System.currentTimeMillis()
                grabbing = true
                // The full-screen intent and the first action both use request code 1, which
                // returns to onStartCommand as NEW_ORDER; the second action uses code 2 for
                // dismissal. Auto-cancel is off, so only stopAlert removes this notification.
                alert(
                    NotificationCompat.Builder(
                        this@WorkSocketService,
                        "com.yijiagyugroup.runworker.NOTIFICATION_WORKING"
                    )
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(getColor(R.color.theme))
                        .setContentTitle(getString(R.string.notification))
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setFullScreenIntent(createPendingIntent(1), true)
                        .addAction(
                            NotificationCompat.Action.Builder(
                                R.drawable.checkmark_24,
                                "去抢单",
                                createPendingIntent(1)
                            )
                                .build()
                        )
                        .addAction(
                            NotificationCompat.Action.Builder(
                                R.drawable.close_24,
                                "知道了",
                                createPendingIntent(2)
                            )
                                .build()
                        )
                        .setAutoCancel(false)
                        .setSound(null)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .build(),
                    2,
                    1_000
                )
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // The peer began closing, so the socket answers with normal closure code 1000 before a
            // reconnect is scheduled.
            webSocket.close(1000, null)
            reconnect(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = reconnect(webSocket)

        /** A dropped socket that the service still holds is opened again 5 s later; onDestroy lets go of it first. */
        private fun reconnect(dropped: WebSocket) {
            App.socketConnected = false
            // If one socket reports more than one drop, several attempts get scheduled. The first
            // connect replaces webSocket, so the later attempts find no match and open nothing
            // more.
            handler.postDelayed({ if (webSocket === dropped) connect() }, 5000)
        }
    }

    /**
     * Can run with no alert active: cancelling a missing notification and removing an unposted
     * runnable do nothing, and the player is null.
     */
    private fun stopAlert() {
        NotificationManagerCompat.from(this@WorkSocketService)
            .cancel(NOTIFICATION_ALERTED_ID)
        handler.removeCallbacks(dismissAlertRunnable)
        lastOrderTime = 0L
        grabbing = false
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
        }
        // Cleared so a later stopAlert does not touch the released player.
        mediaPlayer = null
    }

    /**
     * Uses the saved wsServer when present. Otherwise the base URL has its first http replaced by
     * ws, so an https base becomes wss, and socket/worker is appended. The new socket replaces the
     * field that reconnect checks.
     */
    private fun connect() {
        val request = Request.Builder()
            .url(App.prefs.wsServer ?: ApiClient.baseUrl().replaceFirst("http", "ws") + "socket/worker")
            .build()
        webSocket = httpClient.newWebSocket(request, listener)
    }

    /**
     * Codes 1 and 2 build service intents carrying the order and dismiss actions, which
     * onStartCommand handles; distinct request codes and actions keep the two PendingIntents
     * apart. Any other code opens MainActivity, always with request code 0.
     */
    private fun createPendingIntent(requestCode: Int): PendingIntent {
        return when (requestCode) {
            1 -> Intent(this@WorkSocketService, WorkSocketService::class.java).apply {
                action = "com.melvonex.runworker.notification.NEW_ORDER"
            }.run {
                PendingIntent.getService(
                    this@WorkSocketService,
                    requestCode,
                    this,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }

            2 -> Intent(this@WorkSocketService, WorkSocketService::class.java).apply {
                action = "com.melvonex.runworker.notification.NEW_ORDER_DISMISS"
            }.run {
                PendingIntent.getService(
                    this@WorkSocketService,
                    requestCode,
                    this,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }

            else -> Intent(this@WorkSocketService, MainActivity::class.java).run {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                PendingIntent.getActivity(
                    this@WorkSocketService,
                    0,
                    this,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
    }

    /**
     * The service is started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A partial wake lock keeps the CPU running with the screen off; it is acquired without a
        // timeout and released only in onDestroy.
        wakeLock =
            (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                WorkSocketService::class.java.name
            )
        wakeLock!!.acquire()
        // Opened once per service instance; later connections come only from reconnect.
        connect()
    }

    // 使用startForegroundService启动服务必须接着startForeground
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification actions come back as service starts carrying an action; both handled
        // actions return early without posting the working notification.
        if (intent?.action != null) {
            when (intent.action) {
                "com.melvonex.runworker.notification.NEW_ORDER" -> {
                    // A service recreated since the alert holds no order yet: nothing to grab.
                    if (::order.isInitialized) startActivity(
                        Intent(applicationContext, GrabOrder2Activity::class.java).apply {
                            // Starting an activity from a service context needs a new task.
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("order", order)
                        }
                    )
                    // The alert is cleared whether or not an order was available.
                    stopAlert()
                    return START_STICKY
                }

                "com.melvonex.runworker.notification.NEW_ORDER_DISMISS" -> {
                    stopAlert()
                    return START_STICKY
                }

                else -> {}
            }
        }

        // Ongoing notification whose tap opens MainActivity through request code 0.
        val notification = NotificationCompat.Builder(
            this@WorkSocketService,
            "com.yijiagyugroup.runworker.NOTIFICATION_WORKING"
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(getColor(R.color.theme))
            .setContentTitle(getString(R.string.working))
            .setContentText(getString(R.string.tip_alerted_work))
            .setTicker(getString(R.string.notification_go_to))
            .setWhen(System.currentTimeMillis())
            .setSound(null)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setContentIntent(
                createPendingIntent(0)
            )
            .build()
        // Uses an id different from the alert's, so stopAlert cancelling the alert leaves this
        // notification up.
        startForeground(NOTIFICATION_WORKING_ID, notification)
        return START_STICKY
    }

    override fun onDestroy() {
        // Stops the sound and the pending dismissal before the rest of the teardown.
        stopAlert()
        wakeLock?.release()
        // Detaches this service's listener from the app-wide location client and stops its
        // updates.
        with(App.instance.locationService.client) {
            unRegisterLocationListener(locationListener)
            stopLocation()
        }
        coroutineContext.cancel()
        webSocket?.close(1000, "stop work")
        webSocket = null
        App.socketConnected = false
        // Records in preferences that work has stopped, alongside clearing the connection flag.
        App.prefs.working = false
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_CODE = 0
        private const val NOTIFICATION_WORKING_ID = 1
        private const val NOTIFICATION_ALERTED_ID = 2
    }

}
