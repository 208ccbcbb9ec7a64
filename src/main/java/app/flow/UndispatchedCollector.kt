@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

/**
 * Passes each emitted value on to the downstream collector within the given
 * context, without dispatching.
 */
internal class UndispatchedCollector<T>(
    collector: FlowCollector<in T>,
    private val context: CoroutineContext,
) : FlowCollector<T> {
    /**
     * Computed once when the collector is built and reused for every emitted value.
     */
    private val contextState = threadContextElements(context)
    /**
     * Built once so each emission reuses the same block.
     */
    private val collectBlock: suspend (T) -> Unit = {
        collector.emit(it)
    }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, contextState, collectBlock)
    }
}
