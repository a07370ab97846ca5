/*
 * Sets and undoes the per-thread state of a coroutine context's ThreadContextElement entries
 * through a pair of calls. updateThreadContext installs each element's value and returns a token,
 * and restoreThreadContext takes that token back with the same context. The token is
 * NO_THREAD_ELEMENTS when there are no elements, the element's previous value when there is one,
 * and a ThreadState holding every element and previous value when there are several.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import symbols.Symbol

object ThreadContexts {
    @JvmField
    val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 6)

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // Nothing was updated, so there is nothing to undo.
        if (oldState === NO_THREAD_ELEMENTS) return

        when (oldState) {
            is ThreadState -> {
                // Restore in reverse order of the updates
                for (i in oldState.elements.indices.reversed()) {
                    // With elements A then B updated, B is restored before A, so nested state
                    // unwinds like a stack.
                    oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
                }
            }
            else -> {
                // In the single-element case the token is only the old value, so the element is
                // found again as the first ThreadContextElement in the context. The !! relies on
                // this being the same context that was passed to updateThreadContext.
                val element =
                    context.fold<ThreadContextElement<Any?>?>(null) { found, element ->
                        if (found != null) {
                            found
                        } else {
                            element as? ThreadContextElement<Any?>
                        }
                    }!!
                element.restoreThreadContext(context, oldState)
            }
        }
    }

    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        // Counts the thread context elements; a single element is kept as itself
        val newState = oldState ?: context.fold(0) { count, element ->
            if (element is ThreadContextElement<*>) {
                (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
            } else {
                count
            }
        }

        // The fold yields 0 for no elements and the element itself for one. For two it yields 2,
        // because the held element counts as 1 and is then incremented.
        if (newState === 0) return NO_THREAD_ELEMENTS

        return when (newState) {
            is Int -> context.fold(ThreadState(context, newState)) { state, element ->
                if (element is ThreadContextElement<*>) {
                    element as ThreadContextElement<Any?>
                    val oldValue = element.updateThreadContext(state.context)
                    state.values[state.index] = oldValue
                    // The index is incremented only after the value is stored, so values[i] and
                    // elements[i] always describe the same element.
                    state.elements[state.index++] = element
                }
                state
            }
            else -> (newState as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
