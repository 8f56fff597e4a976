package unnamed;

import java.util.Objects;

public final class ArrayFixedList extends FixedList {
    public static final ArrayFixedList EMPTY = new ArrayFixedList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ArrayFixedList(int len, Object[] elements) {
        this.elements = elements;
        this.length = len;
    }

    @Override
    public final int b(int offset, Object[] to) {
        System.arraycopy(this.elements, 0, to, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final Object[] c() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int f() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int offset) {
        Assertions2.checkIndex(offset, this.length);
        Object element = this.elements[offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
