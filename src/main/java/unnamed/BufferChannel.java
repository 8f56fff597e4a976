package unnamed;

import java.util.ArrayDeque;

/**
 * A channel that buffers up to {@link #capacity} elements; sending to a full channel fails
 * until an element is received. Closing lets receivers drain what is left.
 */
public class BufferChannel {
    public final int capacity;
    protected final ArrayDeque<Object> elements = new ArrayDeque<>();
    public boolean closed;

    public BufferChannel(int capacity) {
        this.capacity = capacity;
    }

    /** Adds {@code element} if there is room; returns whether it was added. */
    public synchronized boolean trySend(Object element) {
        if (closed || elements.size() >= capacity) {
            return false;
        }
        elements.add(element);
        notifyAll();
        return true;
    }

    /** Takes the oldest element, or null if none is buffered. */
    public synchronized Object tryReceive() {
        return elements.poll();
    }

    /** Waits for an element; returns null once the channel is closed and empty. */
    public synchronized Object receive() throws InterruptedException {
        while (elements.isEmpty() && !closed) {
            wait();
        }
        return elements.poll();
    }

    public synchronized void close() {
        closed = true;
        notifyAll();
    }
}
