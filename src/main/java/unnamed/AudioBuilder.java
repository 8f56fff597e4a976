package unnamed;

import java.util.ArrayDeque;

/**
 * Values that take effect at a timestamp. {@link #pollFloor} returns the value in force at a time
 * and discards older ones.
 */
public final class AudioBuilder {
    private final ArrayDeque<Object[]> entries = new ArrayDeque<>();

    /** Adds {@code value} from {@code timestamp} on; a timestamp not after the last clears the queue. */
    public synchronized void add(long timestamp, Object value) {
        Object[] last = entries.peekLast();
        if (last != null && timestamp <= (Long) last[0]) {
            entries.clear();
        }
        entries.add(new Object[] {timestamp, value});
    }

    /**
     * Returns the newest value whose timestamp is at or before {@code timestamp}, removing it and
     * all older values; null if there is none.
     */
    public synchronized Object pollFloor(long timestamp) {
        Object value = null;
        while (!entries.isEmpty() && (Long) entries.peekFirst()[0] <= timestamp) {
            value = entries.pollFirst()[1];
        }
        return value;
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized void clear() {
        entries.clear();
    }
}
