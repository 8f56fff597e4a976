package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A compact set kept in an array of hashes and an array of elements, scanned on lookup. */
public class ClassSet extends AbstractSet<Object> {
    public int[] hashes = new int[0];
    public Object[] array = new Object[0];
    public int size;

    /** Index of an element with that hash equal to key, or -1. */
    public int indexOf(int hash, Object key) {
        for (int i = 0; i < size; i++) {
            if (hashes[i] == hash && key.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfNull() {
        for (int i = 0; i < size; i++) {
            if (array[i] == null) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfElement(Object o) {
        return o == null ? indexOfNull() : indexOf(o.hashCode(), o);
    }

    @Override
    public boolean contains(Object o) {
        return indexOfElement(o) >= 0;
    }

    @Override
    public boolean add(Object element) {
        if (indexOfElement(element) >= 0) {
            return false;
        }
        if (size == hashes.length) {
            int capacity = size < 4 ? 4 : size * 2;
            hashes = Arrays.copyOf(hashes, capacity);
            array = Arrays.copyOf(array, capacity);
        }
        hashes[size] = element == null ? 0 : element.hashCode();
        array[size++] = element;
        return true;
    }

    @Override
    public boolean remove(Object o) {
        int i = indexOfElement(o);
        if (i < 0) {
            return false;
        }
        removeAt(i);
        return true;
    }

    public Object removeAt(int index) {
        Object old = array[index];
        int moved = size - index - 1;
        System.arraycopy(hashes, index + 1, hashes, index, moved);
        System.arraycopy(array, index + 1, array, index, moved);
        array[--size] = null;
        return old;
    }

    @Override
    public void clear() {
        Arrays.fill(array, null);
        size = 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            int next;
            int last = -1;

            @Override
            public boolean hasNext() {
                return next < size;
            }

            @Override
            public Object next() {
                if (next >= size) {
                    throw new NoSuchElementException();
                }
                last = next++;
                return array[last];
            }

            @Override
            public void remove() {
                removeAt(last);
                next = last;
                last = -1;
            }
        };
    }
}
