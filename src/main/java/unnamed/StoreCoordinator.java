package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Coordinates writers of one store file within this process: one lock, and a version that grows
 * with each write so readers can tell their copy is stale.
 */
public final class StoreCoordinator {
    public final String path;
    public final ReentrantLock lock = new ReentrantLock();
    private final AtomicInteger version = new AtomicInteger();

    public StoreCoordinator(String path) {
        this.path = path;
    }

    public int getVersion() {
        return version.get();
    }

    public int incrementAndGetVersion() {
        return version.incrementAndGet();
    }
}
