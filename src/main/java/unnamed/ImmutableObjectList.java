/*
 * Read-only list over the first length slots of a backing array, always starting at offset 0;
 * EMPTY is a shared zero-length instance.
 */
package unnamed;

public final class ImmutableObjectList extends ArrayBackedList {
    public static final ImmutableObjectList EMPTY =
            new ImmutableObjectList(0, new Object[0]);
    public final transient int length;
    public final transient Object[] elements;

    public ImmutableObjectList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyInto(Object[] dst) {
        Object[] src = this.elements;
        int len = this.length;
        // dst must have room for length entries, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(src, 0, dst, 0, len);
        return len;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Object get(int n) {
        Assertions2.checkIndex(n, this.length);
        Object element = this.elements[n];
        // The index is checked against length, not the array size; getClass() then makes a null
        // element throw.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
