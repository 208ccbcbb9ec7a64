/*
 * Adapts one existing iterator to a Kotlin Sequence; every iterator() call returns that same
 * iterator, so elements are consumed once.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {
    public final Iterator iterator;

    @Override
    public Iterator iterator() {
        return this.iterator;
    }

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }
}
