package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * An immutable list backed by an array. Subclasses expose the backing array (c), its used length,
 * the offset of the first element (f), and copy their elements into another array (b).
 */
public abstract class FixedList extends AbstractList<Object> implements RandomAccess {
    /** Copies the elements into to, starting at offset; returns the offset after the last one. */
    public abstract int b(int offset, Object[] to);

    /** The backing array. */
    public abstract Object[] c();

    /** How many slots of the backing array are used. */
    public abstract int internalLength();

    /** Index of the first element in the backing array. */
    public abstract int f();

    /** Whether this list is a view of part of a larger array. */
    public abstract boolean isPartial();

    @Override
    public abstract Object get(int index);

    @Override
    public abstract int size();

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException("Immutable list");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Immutable list");
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Immutable list");
    }
}
