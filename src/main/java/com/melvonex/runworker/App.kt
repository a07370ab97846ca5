/*
 * Sets up process-wide state when the application process starts. It stores itself and a Prefs
 * wrapper in companion fields that other code reads, installs an uncaught-exception handler,
 * applies the saved night mode and starts App Center analytics and crash reporting. On Android 8.0
 * and later it creates any notification channels that do not exist yet. Push and location services
 * start only after the user has agreed to the agreement, either here or through a later call to
 * initServices. Order matters: instance and prefs are set before later steps use them, and the
 * hooks are registered before PushManager is built.
 */
package com.melvonex.runworker

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import cn.jpush.android.api.JPushInterface

import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import crash.CrashHandler

import util.LocationHelper
import util.NotificationUtil
import util.PushManager
import util.Prefs

import appcenter.AppCenterManager

import com.melvonex.runworker.hook.ContextHook
import com.melvonex.runworker.hook.EnvironmentHook
import com.melvonex.runworker.hook.MiPushClientHook
import com.swift.sandhook.SandHook

class App: Application() {
    /**
     * Set only by initServices, so a second call (for example onCreate and again once the
     * agreement is accepted) does not build a second LocationHelper and PushManager.
     */
    private var initialized = false
    /**
     * Stays unassigned until initServices runs, so reading it, or locationService, before the user
     * agrees throws UninitializedPropertyAccessException.
     */
    lateinit var pushManager: PushManager
        private set
    lateinit var locationService: LocationHelper
        private set

    companion object {
        /**
         * Assigned early in onCreate, and any read before that throws because it is lateinit.
         */
        lateinit var prefs: Prefs
            private set
        private lateinit var notificationUtil: NotificationUtil

        /** The working flag: true while WorkService runs. */
        @JvmField
        var working = false
        /**
         * Plain, unsynchronized process-wide flags that start false in every new process.
         */
        var grabOrderShowing = false
        var socketConnected = false
        /** The code WeChat's sign-in answer hands back, until WxBindActivity takes it. */
        var pendingAuthCode: String? = null
        var debugEnabled = false
        var pushEnabled = false

        /**
         * Set first thing in onCreate, before the crash handler and the rest of startup run.
         */
        lateinit var instance: App private set

        /**
         * Exposes the private lateinit field, so calling it before onCreate has built the
         * NotificationUtil throws.
         */
        fun getNotificationUtil(): NotificationUtil {
            return notificationUtil
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Install crash handler
        instance = this
        // Replaces the default handler for every thread in the process, and is installed before
        // the remaining startup steps can throw.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        prefs = Prefs(applicationContext)

        // A missing key yields "0", which applyNightMode maps to following the system.
        val appTheme = prefs.sharedPreferences.getString(
            "app_theme", "0"
        )

        applyNightMode(appTheme!!)

        // App Center is started only when the manager reports it is not already running, and the
        // Analytics and Crashes service classes are registered with it.
        if (!AppCenterManager.getInstance().isStarted) {
            val appCenter = AppCenterManager.getInstance()
            synchronized(appCenter) {
                appCenter.start(
                    this,
                    "<APP_CENTER_SECRET>",
                    true,
                    Analytics::class.java,
                    Crashes::class.java
                )
            }
        }

        // After a crash, the flag is cleared and this launch goes on with the channels and
        // services, so the next screens find them set up.
        if (prefs.sharedPreferences.getBoolean("handle_crash", false)) {
            // commit writes synchronously, so the cleared flag is on disk before startup
            // continues.
            val editor = prefs.sharedPreferences.edit()
            editor.putBoolean("handle_crash", false)
            editor.commit()
        }

        // Must come before the channel block, which uses its NotificationManager, getString and
        // packageName.
        notificationUtil = NotificationUtil(this)

        // 8.0以上创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 正在工作
            if (notificationUtil.mNotificationManager.getNotificationChannel(
                    "com.yijiagyugroup.runworker.NOTIFICATION_WORKING"
                ) == null
            ) {
                // Each channel is created only when it is missing, because once a channel exists
                // the system keeps its importance and sound. Changing these values here therefore
                // does not reach channels that already exist on a device.
                val channel = NotificationChannel(
                    "com.yijiagyugroup.runworker.NOTIFICATION_WORKING",
                    notificationUtil.getString(R.string.notification_channel_name_working),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    setShowBadge(true)
                }

                notificationUtil.mNotificationManager.createNotificationChannel(channel)
            }

            // 新订单
            if (notificationUtil.mNotificationManager.getNotificationChannel(
                    "com.yijiagyugroup.runworker.NOTIFICATION_NEW_ORDER"
                ) == null
            ) {
                // The new-order sound plays with ringtone usage rather than the ordinary
                // notification usage.
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()

                // High importance lets these notifications appear as heads-up alerts. The sound is
                // the raw resource new_order, addressed by an android.resource URI built from the
                // package name and the resource id.
                val channel = NotificationChannel(
                    "com.yijiagyugroup.runworker.NOTIFICATION_NEW_ORDER",
                    notificationUtil.getString(R.string.notification_channel_name_new_order),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    setShowBadge(true)
                    enableVibration(true)
                    setSound(
                        Uri.parse("android.resource://${notificationUtil.packageName}/${R.raw.new_order}"),
                        audioAttributes
                    )
                }

                notificationUtil.mNotificationManager.createNotificationChannel(channel)
            }

            // 通用
            if (notificationUtil.mNotificationManager.getNotificationChannel(
                    "com.yijiagyugroup.runworker.NOTIFICATION_GENERAL"
                ) == null
            ) {
                val channel = NotificationChannel(
                    "com.yijiagyugroup.runworker.NOTIFICATION_GENERAL",
                    notificationUtil.getString(R.string.notification_channel_name_general),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    setShowBadge(true)
                }

                notificationUtil.mNotificationManager.createNotificationChannel(channel)
            }

            // 下载
            if (notificationUtil.mNotificationManager.getNotificationChannel(
                    "com.melvonex.runworker.NOTIFICATION_DOWNLOADING"
                ) == null
            ) {
                // Low importance and a null sound keep frequent download progress updates silent.
                val channel = NotificationChannel(
                    "com.melvonex.runworker.NOTIFICATION_DOWNLOADING",
                    notificationUtil.getString(R.string.notification_channel_name_download),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    setSound(null, null)
                }

                notificationUtil.mNotificationManager.createNotificationChannel(channel)
            }

            // 删除旧的下载通知渠道
            notificationUtil.mNotificationManager.getNotificationChannel(
                "com.melvonex.runworker.NOTIFICATION_DOWNLOAD"
            )?.apply {
                // Runs only when the older download channel is still present, so a fresh install
                // skips it.
                notificationUtil.mNotificationManager.deleteNotificationChannel(
                    "com.melvonex.runworker.NOTIFICATION_DOWNLOAD"
                )
            }
        }

        //  只有用户同意隐私协议时才初始化服务
        if (prefs.sharedPreferences.getBoolean("agreed_agreement", false)) {
            // Without agreement, pushManager and locationService stay unassigned until
            // initServices is called elsewhere.
            initServices()
        }

        // Runs whether or not the services were started above.
        JPushInterface.setDebugMode(false)
    }

    fun initServices() {
        //	当已经初始化服务时，直接 return
        if (initialized) return

        locationService = LocationHelper(this)

        // The hooks go in before the push SDKs start, as those check permissions and storage.
        SandHook.addHookClass(ContextHook::class.java, EnvironmentHook::class.java, MiPushClientHook::class.java)
        pushManager = PushManager(this)

        // Set last, so if a constructor above throws, a later call tries again.
        initialized = true
    }

    private fun applyNightMode(themeId: String) {
        // "1" maps to always light, "2" to always dark, and anything else, including "0", to
        // following the system.
        AppCompatDelegate.setDefaultNightMode(
            when (themeId) {
                "1" -> AppCompatDelegate.MODE_NIGHT_NO
                "2" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
