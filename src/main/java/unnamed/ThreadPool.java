package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The watchdog's wait for the next timed-out node. Must be called with Worker2.lock held.
 * Returns the node whose deadline passed, null when it woke early, or the sentinel when the
 * queue stayed empty for the idle timeout (the watchdog then ends).
 */
public final class ThreadPool {
    private ThreadPool() {
    }

    public static Worker2 take() throws InterruptedException {
        Worker2 head = Worker2.sentinel;
        if (head == null) {
            head = new Worker2(null);
            Worker2.sentinel = head;
        }
        Worker2 node = head.next;
        if (node == null) {
            long start = System.nanoTime();
            Worker2.condition.await(Worker2.IDLE_TIMEOUT_NANOS, TimeUnit.NANOSECONDS);
            return head.next == null && System.nanoTime() - start >= Worker2.IDLE_TIMEOUT_NANOS ? head : null;
        }
        long wait = Worker2.remainingNanos(node, System.nanoTime());
        if (wait > 0) {
            Worker2.condition.await(wait, TimeUnit.NANOSECONDS);
            return null;
        }
        head.next = node.next;
        node.next = null;
        return node;
    }
}
