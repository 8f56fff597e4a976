package unnamed;

/**
 * The version counter of a data store file: incremented under the locker on every write, so
 * readers in any process can tell whether their cached data is stale.
 */
public final class SharedCounterStore {
    public final StoreBackend backend;
    public final StoreLocker locker;
    public final StoreScheduler scheduler;

    public SharedCounterStore(StoreBackend backend, StoreLocker locker, StoreScheduler scheduler) {
        this.backend = backend;
        this.locker = locker;
        this.scheduler = scheduler;
    }
}
