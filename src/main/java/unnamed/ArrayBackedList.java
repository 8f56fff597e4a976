package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * An immutable list kept in a slice of an array. Subclasses say which array, where the slice
 * starts and how long it is; copyInto copies it out in one call. Changes are refused.
 */
public abstract class ArrayBackedList extends AbstractList<Object> implements RandomAccess {
    /** Copies the elements to the start of dst and returns how many were written. */
    public abstract int copyInto(Object[] dst);

    public abstract int internalLength();

    public abstract int internalOffset();

    public abstract Object[] internalArray();

    @Override
    public Object[] toArray() {
        Object[] out = new Object[size()];
        copyInto(out);
        return out;
    }
}
