package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout node of the watchdog queue, ordered by deadline after the sentinel head. When its
 * deadline passes, the watchdog thread takes it and process runs its timeout action. The
 * watchdog ends when it takes the sentinel itself.
 */
public final class Worker2 {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /** The head of the queue; null once the watchdog has ended. */
    public static Worker2 sentinel;

    public final Runnable onTimeout;
    public long deadlineNanos;
    public Worker2 next;

    public Worker2(Runnable onTimeout) {
        this.onTimeout = onTimeout;
    }

    /** Runs the timeout action of a node whose deadline passed. */
    public final void process() {
        if (onTimeout != null) {
            onTimeout.run();
        }
    }

    static long remainingNanos(Worker2 node, long now) {
        return node.deadlineNanos - now;
    }

    static final long IDLE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);
}
