package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/** Reusable direct byte buffers for decoder output, at most {@link #capacity} kept. */
public final class LoaderBufferPool {
    public final int capacity;
    private final ArrayDeque<ByteBuffer> free = new ArrayDeque<>();

    public LoaderBufferPool(int capacity) {
        this.capacity = capacity;
    }

    /** A cleared buffer of at least {@code size} bytes. */
    public synchronized ByteBuffer acquire(int size) {
        ByteBuffer buffer = free.poll();
        if (buffer == null || buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size);
        }
        buffer.clear();
        return buffer;
    }

    public synchronized void release(ByteBuffer buffer) {
        if (free.size() < capacity) {
            free.add(buffer);
        }
    }
}
