package app.flow

import e.n_2
import hb.d_2
import threadcontext.u_2
import app.coroutine.context.f_2

/**
 * Passes each emitted value on to the downstream collector within the given
 * context, without dispatching.
 */
internal class UndispatchedCollector<T>(
    collector: d_2<in T>,
    private val context: f_2,
) : d_2<T> {
    /**
     * Computed once when the collector is built and reused for every emitted value.
     */
    private val contextState = u_2.b(context)
    /**
     * Built once so each emission reuses the same block.
     */
    private val collectBlock: suspend (T) -> Unit = {
        collector.a(it)
    }

    override suspend fun a(value: T) {
        n_2.q(context, value, contextState, collectBlock)
    }
}
