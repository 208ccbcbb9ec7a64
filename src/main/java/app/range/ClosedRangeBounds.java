/*
 * Read-only bounds of a closed range: a comparable start and an inclusive end.
 */
package app.range;

public interface ClosedRangeBounds<T extends Comparable<? super T>> {
   T getStart();

   T getEndInclusive();
}
