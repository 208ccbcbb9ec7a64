/*
 * Same two-step state machine as ContextCoroutine, built on RestrictedContinuationImpl.
 * createCoroutineUnintercepted picks it when the completion's context is EmptyCoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Runs [block] with [receiver] as a coroutine whose completion has an empty context.
 */
class DirectCoroutine<R>(
    completion: Continuation<Any?>,
    private val block: suspend R.() -> Any?,
    private val receiver: R
) : RestrictedContinuationImpl(completion) {
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            label = 1
            result.getOrThrow()
            (block as (R, Continuation<Any?>) -> Any?)(receiver, this)
        }
        1 -> {
            label = 2
            // Reached only if the block suspended, and the value it resumes with completes the
            // coroutine.
            result.getOrThrow()
        }
        else -> error("This coroutine had already completed")
    }
}
