/*
 * Runs one update download as a foreground service. onStartCommand checks the url and hash extras,
 * posts an ongoing notification with an indeterminate bar, and launches download on the IO-backed
 * coroutine scope. download streams the HTTP body into the cache file from updateFile. It sends
 * progress and completion to DownloadProgressCallback and failures to ActivityCallbacks. A partial
 * wake lock is held from onCreate until onDestroy, which also cancels the scope's job.
 * notifyDownloadSuccess reads the stored hash from a service instance, posts a notification that
 * opens UpdateActivity, and stops that service.
 */
package com.melvonex.runworker.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import app.callbacks.ActivityCallbacks
import app.callbacks.DownloadProgressCallback
import download.DownloadProgress
import download.DownloadResult
import java.io.File
import java.io.IOException
import okhttp3.Request
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.UpdateActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Foreground service: with both "url" and "hash" extras it shows an ongoing notification, downloads
 * url, then posts a success notification carrying the hash and stops itself.
 */
class DownloadService : Service(), CoroutineScope {

    /**
     * Parent of every coroutine launched through this scope; cancelling it in onDestroy cancels
     * them together.
     */
    private val job = Job()

    /**
     * IO dispatcher, because download does blocking network and file I/O directly on its
     * coroutine.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Assigned in onStartCommand before any download launches; reading it earlier throws, as it is
     * lateinit.
     */
    private lateinit var url: String
    private lateinit var hash: String
    /**
     * Nullable so that onDestroy skips the release if no lock was assigned.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private lateinit var client: OkHttpClient

    @SuppressLint("WakelockTimeout")
    override fun onCreate() {
        super.onCreate()
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val wl = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            DownloadService::class.java.name
        )
        // Acquired with no timeout, which is why the lint warning is suppressed; onDestroy
        // releases it.
        wl.acquire()
        wakeLock = wl
        // A fresh HTTP client: none is preconfigured and no configurer is supplied.
        client = OkHttpClient.Builder().build()
    }

    override fun onDestroy() {
        coroutineContext.cancel()
        wakeLock?.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, such as a sticky restart delivers, or a missing extra becomes an empty
        // string, and the check below rejects it.
        url = intent?.getStringExtra("url") ?: ""
        hash = intent?.getStringExtra("hash") ?: ""
        if (url.isEmpty() || hash.isEmpty()) {
            // Stops before going foreground; START_NOT_STICKY keeps the system from restarting
            // this invalid start.
            stopSelf()
            return START_NOT_STICKY
        }
        val notificationBuilder =
            NotificationCompat.Builder(
                this@DownloadService,
                "com.melvonex.runworker.NOTIFICATION_DOWNLOADING"
            ).apply {
                setSmallIcon(R.drawable.ic_download_24)
                setColor(getColor(R.color.colorPrimary))
                setTicker(getString(R.string.notification_ticker_download))
                setContentTitle(getString(R.string.notification_title_download))
                setContentText(getString(R.string.notification_text_download))
                setWhen(System.currentTimeMillis())
                setVisibility(Notification.VISIBILITY_PUBLIC)
                setPriority(NotificationCompat.PRIORITY_LOW)
                setOngoing(true)
                // Indeterminate bar; while the flag is true, max and progress are ignored.
                setProgress(0, 0, true)
            }
        // Id 10 for the ongoing notice, separate from the id 11 that the success notice uses.
        startForeground(
            10,
            notificationBuilder.build()
        )
        // onStartCommand returns at once; each new start relaunches download with the latest url
        // into the same file.
        launch {
            download(notificationBuilder)
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?) = null

    /**
     * Fetches url into updateFile, reporting each new percent and the end to
     * DownloadProgressCallback, and a failure to ActivityCallbacks' DownloadService branch.
     */
    private fun download(builder: NotificationCompat.Builder) {
        // One callback instance, shared by every progress event and the final completion event.
        val progress = DownloadProgressCallback(this, builder)
        try {
            // execute blocks this IO thread; use closes the response both on success and when the
            // IOException below is thrown.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                val body = response.body!!
                // contentLength is -1 when unknown, and the total > 0 guard then suppresses all
                // intermediate progress.
                val total = body.contentLength()
                var done = 0L
                // Starts at -1, so the first chunk always reports, even at 0 percent.
                var percent = -1L
                updateFile(this).outputStream().use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        // Reports only when the integer percent changes. With total 1000: done 5
                        // gives 0, which differs from -1 and is reported; done 9 gives 0 and is
                        // skipped; done 10 gives 1 and is reported.
                        if (total > 0 && done * 100 / total != percent) {
                            percent = done * 100 / total
                            // Passes the exact fraction rather than the rounded percent, with
                            // finished set to false.
                            progress.onEvent(DownloadProgress(done.toFloat() / total, false))
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Covers network errors and the non-success status thrown above; the return skips the
            // completion event.
            ActivityCallbacks(this, 0).onEvent(DownloadResult.Failure(e))
            return
        }
        // Reached only after the whole body is written and both streams are closed.
        progress.onEvent(DownloadProgress(1f, true))
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /** Where the downloaded update is kept. */
        @JvmStatic
        fun updateFile(context: Context) = File(context.cacheDir, "update.apk")

        @JvmStatic
        fun notifyDownloadSuccess(service: DownloadService) {
            // The intent carries the hash from the latest start command to UpdateActivity.
            val startMainActivity =
                Intent(
                    service.applicationContext,
                    UpdateActivity::class.java
                )
            startMainActivity.putExtra("hash", service.hash)
            val builder =
                NotificationCompat.Builder(
                    service,
                    "com.yijiagyugroup.runworker.NOTIFICATION_GENERAL"
                ).apply {
                    setSmallIcon(R.drawable.ic_offline_pin_24)
                    setColor(service.getColor(R.color.colorPrimary))
                    setTicker(service.getString(R.string.notification_ticker_download_success))
                    setContentTitle(service.getString(R.string.notification_title_download_success))
                    setContentText(service.getString(R.string.notification_text_download_success))
                    setVisibility(Notification.VISIBILITY_PUBLIC)
                    setDefaults(NotificationCompat.DEFAULT_ALL)
                    setAutoCancel(true)
                    setOngoing(false)
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                    // request code 0, so the newest hash is delivered.
                    setContentIntent(
                        PendingIntent.getActivity(
                            service.applicationContext,
                            0,
                            startMainActivity,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            App.getNotificationUtil().push(11, builder.build())
            // Stopping leads to onDestroy, which cancels the scope and releases the wake lock.
            service.stopSelf()
        }
    }
}
