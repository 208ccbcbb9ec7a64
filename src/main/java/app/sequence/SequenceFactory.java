/*
 * Turns an iterator into a Kotlin Sequence that wraps it and is guarded against being iterated a
 * second time.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import common.SequenceBase;

public class SequenceFactory extends SequenceBase {
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> asSequence) {
        // A null iterator throws here, with the Kotlin receiver name in the message.
        Intrinsics.checkParameterIsNotNull(asSequence, "$this$asSequence");
        Sequence constrainOnce = new IteratorSequence(asSequence);
        Intrinsics.checkParameterIsNotNull(constrainOnce, "$this$constrainOnce");
        // Wrap so the sequence can only be iterated once.
        return constrainOnce instanceof ConstrainedSequence ? constrainOnce : new ConstrainedSequence(constrainOnce);
    }
}
