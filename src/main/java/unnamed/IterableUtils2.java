/*
 * Static helpers over iterables and lists: predicate search, first-or-default, last element, and
 * predicate-filtered range removal.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils2 {
    /**
     * Tracks the index of the first match and turns -1 (exhausted) into false. It stops at the
     * first accepted element, and an empty iterable gives false.
     */
    public static boolean any(Iterable iterable, CodecPredicate codecPredicate) {
        Iterator it = iterable.iterator();
        Assertions2.checkNotNull("predicate", codecPredicate);
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (codecPredicate.apply(it.next())) {
                break;
            }
            i++;
        }
        if (i != -1) {
            return true;
        }
        return false;
    }

    /**
     * The default is returned only for an empty collection. A null first element is returned as
     * is.
     */
    public static Object getFirstOrDefault(AbstractCollection abstractCollection, Object obj) {
        Iterator it = abstractCollection.iterator();
        if (it.hasNext()) {
            return it.next();
        }
        return obj;
    }

    /**
     * Lists are read by index, and an empty list goes to throwNoSuchElement. Other iterables are
     * walked to the end, so an empty one fails in the first next().
     */
    public static Object getLast(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (!list.isEmpty()) {
                return list.get(list.size() - 1);
            }
            ErrorFormatter.throwNoSuchElement();
            return null;
        }
        Iterator it = iterable.iterator();
        Object next = it.next();
        while (it.hasNext()) {
            next = it.next();
        }
        return next;
    }

    /**
     * Walks backwards so removals never shift indices not yet visited. It first drops matching
     * elements above i2, then removes every element from i2-1 down to i, keeping index i2. E.g.
     * with size 6, i=1 and i2=3, it tests indices 5 and 4, then removes 2 and 1.
     */
    public static void removeRange(List list, CodecPredicate codecPredicate, int i, int i2) {
        for (int size = list.size() - 1; size > i2; size--) {
            if (codecPredicate.apply(list.get(size))) {
                list.remove(size);
            }
        }
        for (int i3 = i2 - 1; i3 >= i; i3--) {
            list.remove(i3);
        }
    }
}
