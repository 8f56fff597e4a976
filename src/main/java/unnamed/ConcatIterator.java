package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates through the current part, then each iterator the sources yield, in order. The current
 * part may be an iterator or an iterable (such as the empty list it starts with).
 */
public final class ConcatIterator implements Iterator {
    public Object current;
    public Iterator sources;

    @Override
    public boolean hasNext() {
        if (current instanceof Iterable) {
            current = ((Iterable) current).iterator();
        }
        while (current == null || !((Iterator) current).hasNext()) {
            if (sources == null || !sources.hasNext()) {
                return false;
            }
            current = (Iterator) sources.next();
        }
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return ((Iterator) current).next();
    }
}
