package unnamed;

import java.util.Iterator;
import java.util.List;

/** A list iterator that cannot change the list. */
public final class ConfigValueIterator implements Iterator {
    public final List list;
    public int index;

    public ConfigValueIterator(List list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(index++);
    }
}
