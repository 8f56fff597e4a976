package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Locking for a store shared between processes: a block first takes an in-process lock and then
 * the store's own locker, so threads of this process queue here and other processes queue on
 * the locker.
 */
public final class LockingMigration implements StoreLocker {
    public final int kind;
    private final StoreLocker locker;
    private final ReentrantLock localLock = new ReentrantLock();

    public LockingMigration(int kind, StoreLocker locker) {
        this.kind = kind;
        this.locker = locker;
    }

    @Override
    public <T> T withLock(Callable<T> block) throws Exception {
        localLock.lock();
        try {
            return locker.withLock(block);
        } finally {
            localLock.unlock();
        }
    }
}
