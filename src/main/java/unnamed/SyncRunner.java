package unnamed;

/**
 * Uploads the stored events of a target: context for connectivity, guard and store for the event
 * store, scheduler for retries. Subclasses send to the backend.
 */
public abstract class SyncRunner {
    public final Object context;
    public final Object guard;
    public final Object store;
    public final Object scheduler;

    protected SyncRunner(Object context, Object guard, Object store, RetryScheduler scheduler) {
        this.context = context;
        this.guard = guard;
        this.store = store;
        this.scheduler = scheduler;
    }

    /** Sends the pending events of target; attempt counts earlier tries. */
    public abstract void process(SyncTarget target, int attempt) throws SyncException;
}
