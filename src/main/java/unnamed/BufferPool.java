package unnamed;

import java.util.ArrayDeque;

/** A pool of up to {@code capacity} reusable input buffers shared by renderers. */
public final class BufferPool {
    public final int capacity;
    private final ArrayDeque<InputBuffer> free = new ArrayDeque<>();
    /** The object the pool belongs to, if any. */
    public Object owner;

    public BufferPool(int capacity) {
        this.capacity = capacity;
    }

    /** A cleared buffer from the pool, or a new one. */
    public synchronized InputBuffer acquire() {
        InputBuffer buffer = free.poll();
        return buffer != null ? buffer : new InputBuffer(1);
    }

    /** Returns a buffer; it is kept only while the pool holds fewer than capacity. */
    public synchronized void release(InputBuffer buffer) {
        buffer.clear();
        buffer.timeUs = 0;
        if (free.size() < capacity) {
            free.add(buffer);
        }
    }
}
