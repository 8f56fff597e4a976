package unnamed;

import java.util.Arrays;

/** A repeated message field backed by an array; EMPTY is the shared frozen empty list. */
public final class ArrayMessageList extends AbstractMessageList {
    public static final ArrayMessageList EMPTY = new ArrayMessageList(new Object[0], 0, false);

    private Object[] array;
    private int size;

    public ArrayMessageList(Object[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public ArrayMessageList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ArrayMessageList(Arrays.copyOf(array, capacity), size, true);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        Object old = array[index];
        array[index] = element;
        modCount++;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(MessageBuilder.build(size, index, (byte) 13, "Index:", ", Size:"));
        }
        if (size == array.length) {
            array = Arrays.copyOf(array, Capacities.grow(array.length, 3, 2, 1, 10));
        }
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object old = array[index];
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        array[--size] = null;
        modCount++;
        return old;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(MessageBuilder.build(size, index, (byte) 13, "Index:", ", Size:"));
        }
    }
}
