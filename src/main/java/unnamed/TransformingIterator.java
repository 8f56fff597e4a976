package unnamed;

import java.util.Iterator;

/** Iterates over a source, handing out transform(element) for each element. */
public abstract class TransformingIterator implements Iterator<Object> {
    public final Iterator source;

    public TransformingIterator(Iterator source) {
        this.source = source;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public final Object next() {
        return transform(source.next());
    }

    @Override
    public final void remove() {
        source.remove();
    }
}
