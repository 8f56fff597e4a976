package unnamed;

/**
 * The delayed tasks of an event loop, ordered by due time in a binary heap. {@link #timeNow} is
 * the reference time task deadlines are compared with, so long overflow cannot reorder them.
 */
public final class DelayedTaskQueue extends HeapOwner {
    public DelayedTaskQueue(long timeNow) {
        this.timeNow = timeNow;
    }
}
