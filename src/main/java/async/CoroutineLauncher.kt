/*
 * Lets Java start a suspend block in a given scope; the returned Job cancels it, and cancelling
 * the scope cancels it too.
 */
package async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** `scope.launch(block)` for the Java listeners. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
