package util.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    /** The main thread's dispatcher, or null where building it failed. */
    @JvmField
    val mainHandler: MainHandler?

    init {
        // Any failure building the main-thread handler is caught, so loading this object never
        // throws.
        mainHandler = try {
            MainHandler(createHandler(Looper.getMainLooper(), true), null, false)
        } catch (t: Throwable) {
            null
        }
    }

    // An async handler comes from the public factory on P and later, and from the hidden constructor before
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean) = if (!async) {
        Handler(looper)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Async handler messages are not held back by synchronous barriers.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Without the hidden constructor, this falls back to an ordinary synchronous handler.
            // Other reflection errors propagate.
            Handler(looper)
        }
    }
}
