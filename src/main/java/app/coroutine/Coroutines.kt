@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.ChannelAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Buffers the emissions of this flow with the given [capacity] and [onBufferOverflow] strategy.
 */
fun <T> Flow<T>.buffer(
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow<T> {
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    require(capacity != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    // desugar CONFLATED capacity to (0, DROP_OLDEST)
    var capacity: Int = capacity
    var onBufferOverflow: BufferOverflow = onBufferOverflow
    // CONFLATED becomes capacity 0 with DROP_OLDEST, so only the latest value waits. The check
    // above stops it being combined with another overflow strategy.
    if (capacity == Channel.CONFLATED) {
        capacity = 0
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    }
    // A fusible flow merges these settings into its own channel instead of stacking a second one.
    return (this as? FusibleFlow<T>)?.fuse(EmptyCoroutineContext, capacity, onBufferOverflow)
        ?: ChannelFlowOperatorImpl(
            this,
            capacity = capacity,
            onBufferOverflow = onBufferOverflow
        )
}

/**
 * Collects this flow into [collector] and returns the exception the flow failed with, or null.
 * Exceptions thrown by [collector] and the cancellation cause of the current job are rethrown.
 */
suspend fun <T> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
    // Marks exceptions thrown by the collector so they can be told apart from upstream failures.
    var fromDownstream: Throwable? = null
    try {
        collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                fromDownstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        // A collector failure is rethrown, never returned as the flow's failure.
        if (fromDownstream != null && fromDownstream == e) {
            throw e
        }
        val job = coroutineContext[Job]
        // Cancellation of the current job must propagate, so it is rethrown rather than reported.
        if (job != null && job.isCancelled && job.getCancellationException() == e) {
            throw e
        }
        return e
    }
    return null
}

/**
 * Collects this flow, cancelling [action] for the previous value when a new value arrives.
 */
suspend fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) {
    // buffer(0) fuses into the mapLatest channel so that no results queue between it and collect.
    mapLatest(action).buffer(0).collect()
}

/**
 * Turns this channel into a flow that consumes it.
 */
fun <T> ReceiveChannel<T>.fromChannel(): Flow<T> = ChannelAsFlow(this, consume = true)

/**
 * Creates a coroutine that runs this block with [receiver] and reports to [completion],
 * without intercepting it.
 */
internal fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Compiled suspend lambdas build their own coroutine. Any other implementation is wrapped in a
    // state machine that invokes it once.
    return if (this is BaseContinuationImpl) {
        create(receiver, completion)
    } else {
        val context = completion.context
        // The restricted continuation is only used with an empty context. Otherwise the context is
        // carried by the wrapper.
        if (context === EmptyCoroutineContext) {
            DirectCoroutine(completion as Continuation<Any?>, this, receiver) as Continuation<Unit>
        } else {
            ContextCoroutine(completion as Continuation<Any?>, context, this, receiver) as Continuation<Unit>
        }
    }
}

/**
 * Handles the given exception with the [CoroutineExceptionHandler] of [context], if any is present,
 * and otherwise, or when that handler fails, with the default handling.
 */
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        var toReport: Throwable = exception
        // If the handler rethrew the same exception, it is reported unchanged. Otherwise the
        // handler's failure is reported with the original attached as suppressed, so neither is
        // lost.
        if (exception !== t) {
            val handlerException = RuntimeException("Exception while trying to handle coroutine exception", t)
            handlerException.addSuppressed(exception)
            toReport = handlerException
        }
        handleCoroutineExceptionImpl(context, toReport)
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

/**
 * Intercept continuation with [ContinuationInterceptor].
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() as Continuation<T>?
        ?: this

/**
 * Starts this block with [receiver] in a cancellable way; a failure while starting resumes [completion] with it.
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // Failures while creating or starting go to completion instead of escaping to the caller.
        completion.resumeWith(Result.failure(e))
    }
}
