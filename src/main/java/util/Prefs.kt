package util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.network.ApiClient
import com.melvonex.runworker.entity.run.Worker

/**
 * The app's settings and session, kept in the default SharedPreferences (the settings screen
 * writes the same file): the token, the signed-in worker, the push alias, the WebSocket server
 * and whether the worker is working.
 */
class Prefs(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The login token that ApiClient sends with every call; null when signed out. */
    var token: String?
        get() = sharedPreferences.getString("token", null)
        set(value) = sharedPreferences.edit { putString("token", value) }

    /** The signed-in worker as the server last sent it, stored as JSON. */
    var worker: Worker?
        get() = sharedPreferences.getString("worker", null)?.let { ApiClient.moshi.adapter(Worker::class.java).fromJson(it) }
        set(value) = sharedPreferences.edit {
            putString("worker", value?.let { ApiClient.moshi.adapter(Worker::class.java).toJson(it) })
        }

    var alias: String?
        get() = sharedPreferences.getString("alias", null)
        set(value) = sharedPreferences.edit { putString("alias", value) }

    var wsServer: String?
        get() = sharedPreferences.getString("ws_server", null)
        set(value) = sharedPreferences.edit { putString("ws_server", value) }

    var working: Boolean
        get() = sharedPreferences.getBoolean("working", false)
        set(value) = sharedPreferences.edit { putBoolean("working", value) }
}
