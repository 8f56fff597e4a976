package unnamed;

/**
 * A delayed task of an event loop: dueNanos is when it is due (System.nanoTime), heapIndex its index in the
 * loop's heap (-1 when not queued). Tasks order by due time.
 */
public abstract class DelayedLoopTask implements Runnable, Comparable<DelayedLoopTask> {
    public long dueNanos;
    public int heapIndex = -1;

    @Override
    public int compareTo(DelayedLoopTask other) {
        return Long.compare(dueNanos, other.dueNanos);
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + dueNanos + "]";
    }
}
