/*
 * Keeps the worker online as a sticky foreground service. onCreate takes a partial wake lock, sets
 * the shared location client to continuous high-accuracy fixes sent to WorkLocationListener, and
 * starts WorkSocketService. onStartCommand handles the new-order and dismiss actions; any other
 * start reposts the working notification. createPendingIntent builds the intents those actions and
 * taps arrive through. stopAlerting and openGrabOrderActivity share order, orderId and the media
 * player with RepeatingPollTask, which reposts itself on the main handler while isActive is set.
 * onDestroy undoes each setup step and clears App.working.
 */
package com.melvonex.runworker.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import app.callbacks.WorkLocationListener
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.ui.activity.GrabOrderActivity
import com.melvonex.runworker.ui.activity.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WorkService : Service(), CoroutineScope {

    /**
     * Parent of coroutines launched from RepeatingPollTask; onDestroy cancels it.
     */
    private val job = Job()

    /**
     * Main dispatcher, so launched blocks change the flags on the same thread as the handler's
     * tasks.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Main-looper handler that runs pollTask; stopAlerting removes its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * When false, the next pollTask run stops reposting itself.
     */
    private var isActive = false
    private var isAlerting = false
    /**
     * Set before a launch and cleared inside it, so at most one such coroutine is pending.
     */
    private var isLocating = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * 0 means no pending order, and the poll skips its launch.
     */
    private var orderId: Long = 0L

    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Posted to handler as a Runnable, so run executes on the main thread rather than its own
     * thread.
     */
    private val pollTask = RepeatingPollTask()
    private var retryCount = 0

    /**
     * One instance, so onDestroy unregisters the same listener that onCreate registered.
     */
    private val locationListener = WorkLocationListener(this@WorkService)
    /** True while a fix is being sent (LocationUploadTask); fixes arriving meanwhile are dropped. */
    @JvmField var uploadingLocation = false
    /**
     * The order a NEW_ORDER intent carries. Until one has arrived there is no grab screen to open.
     */
    private var order: Order? = null

    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("WakelockTimeout")
    override fun onCreate() {
        super.onCreate()
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val wl = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            WorkService::class.java.name
        )
        // Held without timeout until onDestroy releases it.
        wl.acquire()
        wakeLock = wl

        // client is the shared AMapLocationClient
        App.instance.locationService.run {
            (client as AMapLocationClient).stopLocation()
            (client as AMapLocationClient).setLocationOption(
                AMapLocationClientOption().apply {
                    // Fixes every 10000 ms in high-accuracy mode, with addresses and mock
                    // locations disallowed; startLocation below applies this option with the
                    // listener.
                    setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    setNeedAddress(true)
                    setOnceLocation(false)
                    setInterval(10000L)
                    setMockEnable(false)
                }
            )
            (client as AMapLocationClient).stopLocation()
            (client as AMapLocationClient).setLocationListener(locationListener)
            (client as AMapLocationClient).startLocation()
        }
        // onDestroy stops this service, so it lives exactly as long as WorkService.
        startService(Intent(this, WorkSocketService::class.java))
    }

    override fun onDestroy() {
        // Cancels alert notification 2, the poll and the player before the wake lock is released.
        stopAlerting()
        wakeLock?.release()
        // Unregisters only this listener, then stops the shared client, which keeps the options
        // set in onCreate.
        App.instance.locationService.let {
            (it.client as AMapLocationClient).unRegisterLocationListener(locationListener)
            (it.client as AMapLocationClient).stopLocation()
        }
        coroutineContext.cancel()
        stopService(Intent(this, WorkSocketService::class.java))
        App.working = false
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Either notification action yields true and skips the foreground notification. Any other
        // start, including a null intent from a sticky restart, reposts it.
        val intentHandled = when (intent?.action) {
            "com.melvonex.runworker.notification.NEW_ORDER" -> {
                // Keeps the previous order when the intent carries none, so a repeat tap reopens
                // the last order.
                intent.getParcelableExtra<Order>("order")?.let { order = it }
                val startGrabOrderActivity = Intent(applicationContext, GrabOrderActivity::class.java)
                startGrabOrderActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startGrabOrderActivity.putExtra("order", order)
                // With no order yet, no activity opens, but alerting still stops.
                if (order != null) startActivity(startGrabOrderActivity)
                stopAlerting()
                true
            }
            "com.melvonex.runworker.notification.NEW_ORDER_DISMISS" -> {
                stopAlerting()
                true
            }
            else -> false
        }
        if (!intentHandled) {
            val notificationBuilder =
                    NotificationCompat.Builder(
                        this@WorkService,
                        "com.yijiagyugroup.runworker.NOTIFICATION_WORKING"
                    ).apply {
                        setSmallIcon(R.drawable.ic_small_logo)
                        setColor(getColor(R.color.colorPrimary))
                        setTicker(getString(R.string.notification_ticker_working))
                        setContentTitle(getString(R.string.notification_title_working))
                        setContentText(getString(R.string.notification_text_working))
                        setWhen(System.currentTimeMillis())
                        setContentIntent(createPendingIntent(0))
                        setDefaults(NotificationCompat.DEFAULT_ALL)
                        setVisibility(Notification.VISIBILITY_PUBLIC)
                        setOngoing(true)
                    }
            // Id 1 for the working notice; id 2 is the alert that stopAlerting cancels.
            startForeground(
                1,
                notificationBuilder.build()
            )
        }
        return START_STICKY
    }

    /**
     * Can run repeatedly: cancel and removeCallbacks do nothing when nothing is pending, and the
     * player is released only if present.
     */
    fun stopAlerting() {
        App.getNotificationUtil().mNotificationManager.cancel(2)
        handler.removeCallbacks(pollTask)
        orderId = 0L
        isActive = false
        // Stops the player only if it is playing, then always releases it. The null assignment
        // below keeps pollTask's start call away from a released player.
        mediaPlayer?.run {
            if (isPlaying) {
                stop()
            }
            release()
        }
        mediaPlayer = null
    }

    /**
     * Reopens the grab screen for the stored order and clears orderId so the poll stops launching;
     * isActive is left unchanged.
     */
    fun openGrabOrderActivity() {
        val startGrabOrderActivity = Intent(applicationContext, GrabOrderActivity::class.java)
        startGrabOrderActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startGrabOrderActivity.putExtra("order", order)
        if (order != null) startActivity(startGrabOrderActivity)
        orderId = 0L
    }

    /**
     * Request codes 1 and 2 give service intents for the new-order and dismiss actions that
     * onStartCommand handles. Any other code gives a MainActivity intent with request code 0 and
     * CLEAR_TOP, which brings an existing instance forward.
     */
    private fun createPendingIntent(requestCode: Int) =
        when (requestCode) {
            1 -> {
                PendingIntent.getService(
                    this@WorkService, requestCode,
                    Intent(
                        this@WorkService,
                        WorkService::class.java
                    ).setAction("com.melvonex.runworker.notification.NEW_ORDER"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            2 -> {
                PendingIntent.getService(
                    this@WorkService, requestCode,
                    Intent(
                        this@WorkService,
                        WorkService::class.java
                    ).setAction("com.melvonex.runworker.notification.NEW_ORDER_DISMISS"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            else ->
                PendingIntent.getActivity(
                    this@WorkService, 0,
                    Intent(
                        this@WorkService,
                        MainActivity::class.java
                    ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP },
                    PendingIntent.FLAG_IMMUTABLE
                )
        }

    /** Replays the alert and polls the pending order every 5 seconds while active. */
    private inner class RepeatingPollTask : Thread() {
        override fun run() {
            // Starts or resumes the player on every run, even when isActive is false.
            mediaPlayer?.start()
            if (isActive) {
                // Launches only when an order is pending and no earlier launch is still
                // outstanding.
                if (!isLocating && orderId != 0L) {
                    isLocating = true
                    launch {
                        isLocating = false
                    }
                }
                // Reposts the same instance, a 5000 ms cycle that ends when isActive turns false
                // or stopAlerting removes it.
                handler.postDelayed(this, 5000)
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
