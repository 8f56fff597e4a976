package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A compact map kept in two arrays: key hashes, and keys and values interleaved in array (key at
 * 2i, value at 2i+1). Lookups scan the hashes, which suits the small maps it is used for.
 */
public class ConstructorMap extends AbstractMap<Object, Object> {
    public int[] hashes = new int[0];
    public Object[] array = new Object[0];
    public int size;

    public int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        for (int i = 0; i < size; i++) {
            if (hashes[i] == hash) {
                Object k = array[i << 1];
                if (k == key || (k != null && k.equals(key))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            Object v = array[(i << 1) + 1];
            if (v == value || (v != null && v.equals(value))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? array[(i << 1) + 1] : null;
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        int i = indexOfKey(key);
        return i >= 0 ? array[(i << 1) + 1] : defaultValue;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            Object old = array[(i << 1) + 1];
            array[(i << 1) + 1] = value;
            return old;
        }
        if (size == hashes.length) {
            int capacity = size < 4 ? 4 : size * 2;
            hashes = Arrays.copyOf(hashes, capacity);
            array = Arrays.copyOf(array, capacity << 1);
        }
        hashes[size] = key == null ? 0 : key.hashCode();
        array[size << 1] = key;
        array[(size << 1) + 1] = value;
        size++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    /** Removes the entry at index and returns its value. */
    public Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        int moved = size - index - 1;
        System.arraycopy(hashes, index + 1, hashes, index, moved);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, moved << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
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
    public Set<Entry<Object, Object>> entrySet() {
        return new AbstractSet<Entry<Object, Object>>() {
            @Override
            public Iterator<Entry<Object, Object>> iterator() {
                return new Iterator<Entry<Object, Object>>() {
                    int next;
                    int last = -1;

                    @Override
                    public boolean hasNext() {
                        return next < size;
                    }

                    @Override
                    public Entry<Object, Object> next() {
                        if (next >= size) {
                            throw new NoSuchElementException();
                        }
                        last = next++;
                        return new SimpleEntry<>(array[last << 1], array[(last << 1) + 1]);
                    }

                    @Override
                    public void remove() {
                        removeAt(last);
                        next = last;
                        last = -1;
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
