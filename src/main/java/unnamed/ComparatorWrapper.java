/*
 * Wraps a Comparator so that compare, hashCode and toString all defer to it. Two wrappers are
 * equal when their wrapped comparators are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends ComparatorBase implements Serializable {
   public final Comparator comparator;

   public ComparatorWrapper(Comparator comparator) {
      super(0);
      // Calling getClass on the argument makes a null comparator fail with NullPointerException
      // here, not at the first compare.
      comparator.getClass();
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.comparator.compare(first, second);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof ComparatorWrapper) {
         ComparatorWrapper wrapper = (ComparatorWrapper)other;
         return this.comparator.equals(wrapper.comparator);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.comparator.hashCode();
   }

   @Override
   public final String toString() {
      return this.comparator.toString();
   }
}
