package unnamed;

import java.util.ArrayDeque;

/**
 * Notifies apps, one package per run, that measurement trigger URIs are available, then
 * schedules the next run.
 */
public final class TriggerUriDispatcher {
    public final BaseContext host;
    public final WorkerComponent worker;
    public final ScheduledTask nextRun;
    public final ArrayDeque<String> pendingPackages = new ArrayDeque<>();
    public long lastNotifiedAt;

    public TriggerUriDispatcher(BaseContext host, WorkerComponent worker, TaskHost taskHost) {
        this.host = host;
        this.worker = worker;
        this.nextRun = new DeferredTask(this, taskHost, 2);
    }

    public WorkerComponent scheduler() {
        return worker;
    }

    public Clock clock() {
        return worker.services.clock;
    }

    public MeasurementLog log() {
        return host.log;
    }

    /** Runs again after a second while packages are waiting. */
    public void scheduleNext() {
        if (!pendingPackages.isEmpty()) {
            nextRun.schedule(1000);
        }
    }
}
