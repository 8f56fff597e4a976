/*
 * Runnable whose kind picks one of two clean-up actions on a pending InputBuffer future held by a
 * BufferOwner. Kind 0 cancels the future, and any other kind removes it from the owner's
 * pendingFutures.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CancelOrRemoveTask implements Runnable {
    public final int kind;
    public final BufferOwner owner;
    public final ListenableFuture2 future;

    public CancelOrRemoveTask(BufferOwner bufferOwner, ListenableFuture2 listenableFuture, int i) {
        this.kind = i;
        this.owner = bufferOwner;
        this.future = listenableFuture;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Future pending = this.future;
        BufferOwner bufferOwner = this.owner;
        switch (i) {
            case 0:
                // If the future already completed, cancel the buffer it produced instead.
                if (!pending.cancel(true)) {
                    // cancel returns false once the future is done, which the check asserts, so
                    // get() returns without blocking. A failed or cancelled result is only logged
                    // under the owner's tag.
                    StateChecks.check(null, pending.isDone());
                    try {
                        ((InputBuffer) pending.get()).cancel();
                    } catch (ExecutionException | InterruptedException | CancellationException e) {
                        Logging.warn(bufferOwner.logConfig.tag, "Unable to cancel the input buffer: " + e);
                    }
                }
                return;
            default:
                bufferOwner.pendingFutures.remove(pending);
                return;
        }
    }
}
