/*
 * Runnable that either acts on a TaskOwner or re-posts itself to the owner's executor as a
 * different kind. Kinds 0 and 1 act only while scheduledAt still equals owner.generation, so a
 * task scheduled for an older generation does nothing.
 */
package unnamed;

import java.util.concurrent.Future;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final TaskOwner owner;
    public final long scheduledAt;

    public DelayedTask(TaskOwner owner, long scheduledAt, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.scheduledAt = scheduledAt;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long scheduledAt = this.scheduledAt;
        TaskOwner owner = this.owner;
        switch (kind) {
            case 0:
                if (scheduledAt == owner.generation) {
                    owner.flush();
                    break;
                }
                break;
            case 1:
                if (scheduledAt == owner.generation) {
                    // Kind 1 cancels any pending future and fails any waiting callback, clearing
                    // each field so a later run finds nothing left to do.
                    Future<?> future = owner.pendingFuture;
                    if (future != null) {
                        future.cancel(true);
                        owner.pendingFuture = null;
                    }
                    ResultCallback2 callback = owner.callback;
                    if (callback != null) {
                        callback.fail(new HashWriter(18));
                        owner.callback = null;
                        break;
                    }
                }
                break;
            case 2:
                // Kind 2 re-dispatches as kind 1, and any other kind re-dispatches as kind 0,
                // keeping the same scheduledAt.
                owner.executor.execute(new DelayedTask(owner, scheduledAt, 1));
                break;
            default:
                owner.executor.execute(new DelayedTask(owner, scheduledAt, 0));
                break;
        }
    }
}
