/*
 * Closed integer range with step 1, built on IntegerProgression and reading its start and end
 * fields, with equality, hashing and text derived from those two bounds.
 */
package app.range;

public final class IntegerRange extends IntegerProgression implements ClosedRangeBounds {
   public static final IntegerRange Companion = null;
   /**
    * Start 1 above end 0 makes isEmpty true.
    */
   public static final IntegerRange EMPTY = new IntegerRange(1, 0);

   public IntegerRange(int start, int end) {
      super(start, end, 1);
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof IntegerRange) {
         // all empty ranges are equal to each other
         if (!this.isEmpty() || !((IntegerRange)other).isEmpty()) {
            int start = this.start;
            IntegerProgression otherRange = (IntegerRange)other;
            if (start != otherRange.start || this.end != otherRange.end) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Every empty range hashes to -1, which matches equals; otherwise 2..5 gives 2*31+5 = 67.
      return this.isEmpty() ? -1 : (this.start * 31 + this.end);
   }

   @Override
   public boolean isEmpty() {
      return this.start > this.end;
   }

   @Override
   public String toString() {
      return this.start + ".." + this.end;
   }

   @Override
   public Comparable getStart() {
      return this.start;
   }

   @Override
   public Comparable getEndInclusive() {
      return this.end;
   }
}
