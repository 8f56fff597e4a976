package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * A record whose body may be absent; the body's bytes can be iterated one by one. snapshot gives
 * a copy of the body (null when absent).
 */
public final class BinaryRecord implements Iterable<Byte> {
    public final byte[] bytes;
    public final boolean absent;

    public BinaryRecord(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
        this.absent = bytes == null;
    }

    public static byte[] snapshot(BinaryRecord record) {
        return record.absent ? null : Arrays.copyOf(record.bytes, record.bytes.length);
    }

    @Override
    public Iterator<Byte> iterator() {
        return new Iterator<Byte>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < bytes.length;
            }

            @Override
            public Byte next() {
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                return bytes[index++];
            }
        };
    }

    @Override
    public Spliterator<Byte> spliterator() {
        return Spliterators.spliterator(iterator(), bytes.length, Spliterator.ORDERED | Spliterator.SIZED);
    }
}
