package unnamed;

import java.util.concurrent.Future;
import java.util.function.Supplier;

/**
 * A retry, chosen by kind. Kind 0 is a recorder's scheduled setup retry: its future and whether
 * it was cancelled. Kind 1 is a section run inside the event store's guard when no network is
 * up: it schedules the target's next upload attempt.
 */
public final class RetryTask implements Supplier<Object> {
    public final int kind;
    public final SyncRunner runner;
    public final int attempt;
    public final SyncTarget target;
    public boolean cancelled;
    public Future future;

    public RetryTask() {
        this.kind = 0;
        this.runner = null;
        this.attempt = 0;
        this.target = null;
    }

    public RetryTask(SyncRunner runner, int attempt, SyncTarget target) {
        this.kind = 1;
        this.runner = runner;
        this.attempt = attempt;
        this.target = target;
    }

    /** Kind 1 schedules the next attempt and returns null; kind 0 returns the retry's future. */
    @Override
    public Object get() {
        switch (kind) {
            case 1:
                ((RetryScheduler) runner.scheduler).schedule(target, attempt + 1, false);
                return null;
            default:
                return future;
        }
    }
}
