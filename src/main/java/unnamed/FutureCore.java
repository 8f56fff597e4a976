package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The atomic helper the lock-free futures (BaseFuture) and their waiter nodes share, built on
 * field updaters of their volatile fields.
 */
public final class FutureCore {
    public static final AtomicHelper atomicHelper = new AtomicUpdaterHelper(
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "waiterThread"),
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "next"),
            AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, WaiterNode.class, "waiters"),
            AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, ListenerNode.class, "listeners"),
            AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value"));

    private FutureCore() {
    }
}
