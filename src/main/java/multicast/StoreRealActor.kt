/*
 * Runs a single-consumer actor. Messages pass through an unbuffered channel and are handled one at
 * a time by a flow collected in the given scope. close sends a private token and suspends until
 * onClose has run. Closing happens once, whether the token or the flow's completion (such as scope
 * cancellation) triggers it.
 */
package multicast

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

internal abstract class StoreRealActor<T>(scope: CoroutineScope) {
    /**
     * With a rendezvous channel, send suspends until the collector takes the message.
     */
    private val messages = Channel<Any?>()
    private val done = CompletableDeferred<Unit>()
    private val closeRequested = AtomicBoolean(false)

    init {
        messages
            .receiveAsFlow()
            .onEach {
                // The token is matched by identity, and every other message is cast unchecked to
                // T.
                if (it === selfClose) closeOnce() else handleMessage(it as T)
            }
            .onCompletion {
                closeOnce()
            }
            .launchIn(scope)
    }

    private fun closeOnce() {
        // compareAndSet lets only the first of the token path and the completion path run onClose.
        if (closeRequested.compareAndSet(false, true)) {
            try {
                onClose()
            } finally {
                // After this, further send or close calls throw ClosedSendChannelException instead
                // of waiting.
                messages.close()
                // Complete the deferred after onClose returns.
                done.complete(Unit)
            }
        }
    }

    suspend fun close() {
        messages.send(selfClose)
        // The await returns once closeOnce completes done, even if onClose threw.
        done.await()
    }

    abstract suspend fun handleMessage(message: T)

    open fun onClose() {}

    suspend fun send(message: T) {
        messages.send(message)
    }

    private companion object {
        // Token that asks the actor to close itself
        val selfClose = Any()
    }
}
