package crash

import android.app.Application
import androidx.preference.PreferenceManager

/**
 * The process's uncaught-exception handler. It records the crash as "handle_crash" so that the
 * next launch takes App.onCreate's crash path, then hands the exception on to the handler that
 * was installed before it (App Center's, or the system's, which ends the process).
 */
class CrashHandler(private val app: Application) : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // commit, not apply: the process may end as soon as this returns.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("handle_crash", true).commit()
        previous?.uncaughtException(thread, throwable)
    }
}
