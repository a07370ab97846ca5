/*
 * One shared manager for the App Center SDK: start hands the services to AppCenter.start, then
 * switches the SDK on or off by enabled, and isStarted reports whether the SDK is configured.
 */
package appcenter

import android.app.Application
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.AppCenterService

/** Starts App Center (analytics and crash reports) once per process. */
class AppCenterManager private constructor() {
    val isStarted: Boolean
        get() = AppCenter.isConfigured()

    fun start(app: Application, secret: String, enabled: Boolean, vararg services: Class<out AppCenterService>) {
        AppCenter.start(app, secret, *services)
        AppCenter.setEnabled(enabled)
    }

    companion object {
        private val instance = AppCenterManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
