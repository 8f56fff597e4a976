/*
 * Walks Map entries from a source iterator and yields each entry's value instead of the entry
 * itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends TransformingIterator {
   public EntryValueIterator(Iterator source) {
      super(source);
   }

   @Override
   public final Object transform(Object from) {
      return ((Map.Entry)from).getValue();
   }
}
