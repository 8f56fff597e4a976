package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Adapts an existing iterator to a Kotlin sequence (kind 1). The iterator is shared, so the
 * sequence can be walked only once; wrap it in a OnceSequence to enforce that.
 */
public final class SequenceAdapter<T> implements Sequence<T> {
    public final int kind;
    private final Iterator<T> iterator;

    public SequenceAdapter(int kind, Iterator<T> iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        return iterator;
    }
}
