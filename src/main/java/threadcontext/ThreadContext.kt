/*
 * Switches a coroutine context's ThreadContextElements onto the current thread and later switches
 * them back. updateThreadContext counts the elements first. With none it returns a marker; with
 * one it returns that element's old value; with several it returns a ThreadContextState holding
 * each element and its old value. restoreThreadContext must get that return value with the same
 * context to undo the switch.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * restoreThreadContext checks for this marker by identity, because a real saved value may itself
 * be null.
 */
@JvmField
internal val NO_THREAD_ELEMENTS = Marker("NO_THREAD_ELEMENTS")

// Counts the ThreadContextElements; a single element is returned as itself instead of a count
@JvmField
internal val countThreadElements = { acc: Any, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // Starting from 0, the first element returns itself; the second sees a non-Int, counts it
        // as 1 and gives 2; a third gives 3.
        val i = acc as? Int ?: 1
        if (i == 0) element else i + 1
    } else {
        acc
    }
}

// Finds the first ThreadContextElement in the context
@JvmField
internal val findThreadElement = { threadElement: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    threadElement ?: (element as? ThreadContextElement<*>)
}

// Updates each element and stores it with its previous value in the state
@JvmField
internal val updateThreadState = { state: ThreadContextState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.context)
        val i = state.index
        state.values[i] = oldValue
        state.index = i + 1
        state.elements[i] = element
    }
    state
}

@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadContextState) {
        // Restores in reverse, so the element updated last is undone first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(
                context, oldState.values[i]
            )
        }
    } else {
        // A single element saved only its old value, so the element is found again in the context.
        val element = context.fold(null, findThreadElement) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

internal fun threadContextSize(context: CoroutineContext): Any {
    return context.fold(0, countThreadElements)
}

@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any {
    // A non-null oldState is taken as an earlier threadContextSize result, which skips the
    // counting fold.
    val state = oldState ?: threadContextSize(context)
    return if (state == 0) {
        NO_THREAD_ELEMENTS
    } else if (state is Int) {
        context.fold(ThreadContextState(context, state), updateThreadState)
    } else {
        (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
