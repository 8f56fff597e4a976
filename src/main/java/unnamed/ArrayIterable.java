package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A collection view of an array, used to copy it into another collection. When
 * {@code isVarargs} is true the array is owned by the caller's varargs and needs no copy.
 */
public final class ArrayIterable extends AbstractCollection {
    public final Object[] values;
    public final boolean isVarargs;

    public ArrayIterable(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Object[] toArray() {
        return isVarargs && values.getClass() == Object[].class ? values : Arrays.copyOf(values, values.length, Object[].class);
    }
}
