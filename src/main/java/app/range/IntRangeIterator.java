/*
 * Walks an integer progression from first toward last by step, as a Kotlin IntIterator, keeping
 * its position in hasNextElement and next between calls.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
   public final int step;
   public final int last;
   public boolean hasNextElement;
   public int next;

   public IntRangeIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean notEmpty = true;
      // Empty when step is positive and first exceeds last, or when step is not positive and first
      // is below last; for example, (5, 3, 1) yields nothing.
      if (step > 0) {
         if (first > last) {
            notEmpty = false;
         }
      } else if (first < last) {
         notEmpty = false;
      }

      this.hasNextElement = notEmpty;
      // an empty progression starts at its last value and is already exhausted
      if (!notEmpty) {
         first = last;
      }

      this.next = first;
   }

   @Override
   public boolean hasNext() {
      return this.hasNextElement;
   }

   @Override
   public int nextInt() {
      int value = this.next;
      // Iteration stops only when a value equals last, so last must be reachable from first in
      // whole steps; a call after that throws.
      if (value == this.last) {
         if (!this.hasNextElement) {
            throw new NoSuchElementException();
         }

         this.hasNextElement = false;
      } else {
         this.next = this.step + value;
      }

      return value;
   }
}
