package com.melvonex.runworker.testing

import android.os.Looper
import app.network.ApiClient
import backend.Backend
import com.melvonex.runworker.App
import com.melvonex.runworker.entity.run.Worker
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the real App (from the manifest) under Robolectric, its "server_url"
 * setting pointing at a fresh backend stand-in on 127.0.0.1 for each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = Backend()

    @Before
    fun startServer() {
        App.prefs.sharedPreferences.edit().putString("server_url", server.start()).commit()
        ApiClient.instance.refreshClient()
    }

    @After
    fun stopServer() = server.shutdown()

    /** Seeds a worker on the server and signs it in: token and worker saved in App.prefs. */
    fun signIn(mobile: String = "13800000001", password: String = "secret1"): Worker {
        val seeded = server.store.addWorker(mobile, password)
        App.prefs.token = server.store.signIn(seeded)
        ApiClient.instance.refreshClient()
        App.prefs.worker = ApiClient.moshi.adapter(Worker::class.java).fromJson(Backend.json.adapter(Any::class.java).toJson(seeded))
        return App.prefs.worker!!
    }

    /** Runs the main looper (posted work, Dispatchers.Main, its clock) until [done] holds, for up to 5 s of server answers. */
    fun idleUntil(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(10)
            // The app's own waits (delay, postDelayed) run on the looper's clock: let it move on too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        }
    }
}
