package unnamed;

import java.util.Arrays;

/** A fixed list of elements copied from an array. */
public final class ReadOnlyList {
    private final Object[] elements;
    public final int size;

    public ReadOnlyList(Object[] elements) {
        this.elements = elements.clone();
        this.size = elements.length;
    }

    public Object get(int index) {
        return elements[Assertions2.checkIndex(index, size)];
    }

    public int indexOf(Object element) {
        return Arrays.asList(elements).indexOf(element);
    }
}
