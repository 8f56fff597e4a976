package unnamed;

import java.util.Iterator;

/** A sequence over an iterator; kind 1 may be iterated only once. */
public final class IteratorSequence implements kotlin.sequences.Sequence {
    public final int kind;
    private Iterator iterator;

    public IteratorSequence(int kind, Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public synchronized Iterator iterator() {
        Iterator it = iterator;
        if (it == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        if (kind == 1) {
            iterator = null;
        }
        return it;
    }
}
