/*
 * Joins several iterables into one sequence. Each call to iterator builds a new ConcatIterator. It
 * starts on an empty current list and takes its sources from a FilterKind built over the stored
 * array.
 */
package unnamed;

import java.util.Iterator;

public final class ChainedIterable extends BaseIterable {

   /**
    * Only the array reference is stored, so later changes to the array are seen by iterators
    * created afterwards.
    */
   public final Iterable[] iterables;


   public ChainedIterable(Iterable[] iterables) {
      this.iterables = iterables;
   }

   @Override
   public final Iterator iterator() {
      FilterKind sources = new FilterKind(this, this.iterables.length);
      ConcatIterator concat = new ConcatIterator();
      concat.current = ImmutableArrayList.EMPTY;
      concat.sources = sources;
      return concat;
   }
}
