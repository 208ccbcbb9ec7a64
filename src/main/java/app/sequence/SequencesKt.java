/*
 * Collects a Sequence into a List by draining its iterator into an ArrayList, then passing that
 * list to LazyKt.toList.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

import util.LazyKt;

public final class SequencesKt extends SequenceFactory {
    public static final <T> List<T> toList(Sequence<? extends T> toList) {
        ArrayList arrayList = new ArrayList();
        // Draining the iterator consumes a one-shot sequence, so the same sequence cannot be
        // listed twice.
        Iterator<? extends T> it = toList.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return LazyKt.toList(arrayList);
    }
}
