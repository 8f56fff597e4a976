package unnamed;

import java.util.concurrent.Callable;

/**
 * The locking used when the shared-counter native library is unavailable: blocks run without a
 * cross-process lock, which is safe while only one process uses the store.
 */
public final class NoopMigration implements StoreLocker {
    public static final NoopMigration INSTANCE = new NoopMigration();

    private NoopMigration() {
    }

    @Override
    public <T> T withLock(Callable<T> block) throws Exception {
        return block.call();
    }
}
