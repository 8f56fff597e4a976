package unnamed;

/**
 * Restarts pending uploads when the runtime starts: on the executor, inside a guarded section of
 * the store, the pending work is handed to the store again; the metrics record the restart.
 */
public final class WorkStarter {
    public final ExecutorRef executor;
    public final TimeReference clock;
    public final WorkStore store;
    public final GuardedStore guard;
    public final ClientMetrics metrics;

    public WorkStarter(ExecutorRef executor, TimeReference clock, WorkStore store, GuardedStore guard,
            ClientMetrics metrics) {
        this.executor = executor;
        this.clock = clock;
        this.store = store;
        this.guard = guard;
        this.metrics = metrics;
    }
}
