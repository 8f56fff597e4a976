/*
 * Copies everything an iterator yields into a new ArrayList. Wraps a list in a Transformer-backed
 * view whose class depends on whether the list implements RandomAccess.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class IterableUtils {
    public static ArrayList drain(Iterator iterator) {
        ArrayList result = new ArrayList();
        // Calling getClass() on a null iterator throws NullPointerException before any element is
        // read.
        iterator.getClass();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }

    public static AbstractList transform(List list, Transformer transformer) {
        return list instanceof RandomAccess
                ? new RandomAccessTransformedList(list, transformer)
                : new TransformedList(list, transformer);
    }
}
