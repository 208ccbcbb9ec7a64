/*
 * Represents a coroutine context as a left-leaning chain of nodes, each adding one element to the
 * context on its left, so the newest element sits at the right end. Lookups walk from the right,
 * plus rebuilds the chain through fold and minusKey, and equality compares sizes before checking
 * membership element by element.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A coroutine context made of a [left] context and one [element].
 */
class CombinedContext(val left: CoroutineContext, val element: Element) : CoroutineContext, Serializable {
    /**
     * Equal sizes plus containment of every element of the other context means both hold the same
     * elements, whatever their order in the chain.
     */
    override fun equals(other: Any?): Boolean =
            this === other || other is CombinedContext && other.size() == size() && other.contains(this)

    // Whether every element of the given context is present in this one.
    private fun contains(context: CombinedContext): Boolean {
        // Walks the other chain from its newest element to its oldest; the innermost left is cast
        // to Element, so the chain is expected to end in a single element rather than an empty
        // context.
        var cur = context
        while (true) {
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                next as Element
                return get(next.key) == next
            }
            cur = next
        }
    }

    /**
     * Each incoming element first drops any element with the same key and is then appended, after
     * which an interceptor is moved back to the end. Example: [A, I] plus B gives removed [A, I],
     * left A, and the result [A, B, I].
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node's element has the key, dropping it leaves just the left side.
        element[key] ?.also { return left }
        left.minusKey(key).also { newLeft ->
            return when {
                // Returning this when the key was not found avoids building a new node.
                newLeft === left -> this
                newLeft === EmptyCoroutineContext -> element
                else -> CombinedContext(newLeft, element)
            }
        }
    }

    fun size(): Int {
        var cur = this
        // Starts at 2 because the last node counts both its element and its non-combined left; for
        // CombinedContext(CombinedContext(A, B), C) the loop adds one and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Recurses into left before applying the operation, so elements are processed oldest first.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(left.fold(initial, operation), element)

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // Checks the newest element first, so an interceptor kept at the end by plus is found
            // on the first step.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Expands to the sum of all element hashes, so contexts that are equal with their elements in
     * a different order still hash alike.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Because fold visits the oldest element first, the text lists elements left to right, such as
     * [A, B, I].
     */
    override fun toString(): String =
            "[" + fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            } + "]"
}
