package unnamed;

import java.util.concurrent.Executor;

/**
 * Schedules events: the executor they are stored on, the registry of upload back ends, the
 * planner of upload attempts, the event store and the guard of its sections.
 */
public final class ScheduledRunner {
    public final Executor executor;
    public final BackendLookup backends;
    public final WorkPlanner workPlanner;
    public final EventStoreRef eventStore;
    public final EventStoreRef guard;

    public ScheduledRunner(Executor executor, BackendLookup backends, WorkPlanner workPlanner,
            EventStoreRef eventStore, EventStoreRef guard) {
        this.executor = executor;
        this.backends = backends;
        this.workPlanner = workPlanner;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
