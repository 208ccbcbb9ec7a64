/*
 * Wraps a suspend block and its receiver as a continuation with the given context, so it can be
 * intercepted and started like a compiled coroutine. invokeSuspend is a two-step state machine:
 * the first resume runs the block, a later resume returns the block's result, and any further
 * resume fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs [block] with [receiver] as a coroutine in the given [context].
 */
class ContextCoroutine<R>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: suspend R.() -> Any?,
    private val receiver: R
) : ContinuationImpl(completion, context) {
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure passed to the first resume is thrown here, so the block never runs.
                result.getOrThrow()
                (block as (R, Continuation<Any?>) -> Any?)(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
