/*
 * Adds an ordering test between two values and an emptiness check to closed-range bounds.
 */
package app.range;

public interface ComparableRange<T extends Comparable<? super T>> extends ClosedRangeBounds<T> {
    boolean isOrdered(T first, T second);

    boolean isEmpty();
}
