package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over the iterators of a chained iterable's parts, one per index. */
public final class FilterKind implements Iterator<Iterator> {
    public final ChainedIterable owner;
    public final int size;
    private int index;

    public FilterKind(ChainedIterable owner, int size) {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Iterator next() {
        if (index >= size) {
            throw new NoSuchElementException();
        }
        return owner.iterables[index++].iterator();
    }
}
