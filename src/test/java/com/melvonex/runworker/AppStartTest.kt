/*
 * Starts the app under Robolectric and checks what start-up sets up: the notification channels,
 * and the push manager and services once the agreement is accepted. It also checks recovery after
 * a crash, the main-thread dispatcher and night mode.
 */
package com.melvonex.runworker

import android.app.NotificationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.melvonex.runworker.testing.AppTest
import com.melvonex.runworker.ui.activity.MainActivity
import com.melvonex.runworker.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.mainthread.MainHandlers

class AppStartTest : AppTest() {
    private val app get() = App.instance
    private val settings get() = App.prefs.sharedPreferences

    @Test
    fun freshInstallCreatesTheChannelsAndStartsNoService() {
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        assertEquals(4, channels.size)
        assertTrue(channels.contains("com.melvonex.runworker.NOTIFICATION_DOWNLOADING"))
        // Without the agreement, the push manager is never assigned, so reading it throws.
        assertThrows(UninitializedPropertyAccessException::class.java) { app.pushManager }
    }

    @Test
    fun agreedLaunchStartsTheServicesOnce() {
        settings.edit().putBoolean("agreed_agreement", true).commit()
        app.onCreate()
        val pushManager = app.pushManager
        // A second call must keep the existing push manager rather than make a new one.
        app.initServices()
        assertSame(pushManager, app.pushManager)
    }

    @Test
    fun launchesAfterACrashClearTheFlagAndReachTheirScreens() {
        settings.edit().putBoolean("agreed_agreement", true).commit()
        signIn()
        // Calling the installed uncaught-exception handler directly is expected to record the
        // crash in handle_crash.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(settings.getBoolean("handle_crash", false))
        // Two rounds check that each start clears the flag and still goes from the splash screen
        // to the main screen.
        repeat(2) {
            app.onCreate()
            assertFalse(settings.getBoolean("handle_crash", true))
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // The test idles until the splash screen has queued an activity to start.
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val main = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            Robolectric.buildActivity(MainActivity::class.java, main).setup()
            idleUntil()
        }
    }

    @Test
    fun theMainHandlersDispatcherRunsBlocksOnTheMainThread() {
        var thread: Thread? = null
        CoroutineScope(MainHandlers.mainHandler!!).launch { thread = Thread.currentThread() }
        // dispatch posts the block to the main looper, so nothing runs until that looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun nightModeFollowsTheThemeSetting() {
        // Theme "2" should turn night mode on and theme "0" should follow the system, and onCreate
        // applies the setting each time it runs.
        settings.edit().putString("app_theme", "2").commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        settings.edit().putString("app_theme", "0").commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
