package unnamed;

import java.util.Arrays;
import java.util.NoSuchElementException;

/** A first-in first-out queue of longs in a growable ring buffer. */
public final class LongArrayQueue {
    private long[] data = new long[16];
    private int head;
    public int size;

    public void add(long value) {
        if (size == data.length) {
            long[] bigger = new long[data.length * 2];
            for (int i = 0; i < size; i++) {
                bigger[i] = data[(head + i) % data.length];
            }
            data = bigger;
            head = 0;
        }
        data[(head + size) % data.length] = value;
        size++;
    }

    /** The oldest value, without removing it. */
    public long element() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        return data[head];
    }

    public long remove() {
        long value = element();
        head = (head + 1) % data.length;
        size--;
        return value;
    }

    public void clear() {
        head = 0;
        size = 0;
        Arrays.fill(data, 0);
    }
}
