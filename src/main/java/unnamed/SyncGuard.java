package unnamed;

/** The guard that runs one store section at a time across the runtime. */
public interface SyncGuard extends GuardedStore {
}
