package util.mainthread

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine dispatcher that runs its blocks on [handler]'s thread; with [invokeImmediately] a
 * block already on that thread runs at once instead of being posted.
 */
class MainHandler(private val handler: Handler, private val name: String?, private val invokeImmediately: Boolean) :
    CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString() = name ?: handler.toString()
}
