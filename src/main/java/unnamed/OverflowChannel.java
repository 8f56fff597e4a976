package unnamed;

/** A channel that never refuses an element: when full it drops the oldest or the newest one. */
public final class OverflowChannel extends BufferChannel {
    public final OverflowStrategy strategy;

    public OverflowChannel(int capacity, OverflowStrategy strategy) {
        super(capacity);
        if (strategy == OverflowStrategy.SUSPEND) {
            throw new IllegalArgumentException("This implementation does not support suspension for senders");
        }
        this.strategy = strategy;
    }

    @Override
    public synchronized boolean trySend(Object element) {
        if (closed) {
            return false;
        }
        if (elements.size() >= capacity) {
            if (strategy == OverflowStrategy.DROP_LATEST) {
                return true;
            }
            elements.poll();
        }
        elements.add(element);
        notifyAll();
        return true;
    }
}
