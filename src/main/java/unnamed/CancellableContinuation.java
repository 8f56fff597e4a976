package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation that can be cancelled while suspended. state is ActiveState.INSTANCE while
 * active and a CompletedState once resumed or cancelled; decision records whether the suspension
 * or the resumption came first (536870911 = undecided, for a reused instance).
 */
public final class CancellableContinuation {
    public static final AtomicIntegerFieldUpdater<CancellableContinuation> DECISION =
            AtomicIntegerFieldUpdater.newUpdater(CancellableContinuation.class, "decision");
    public static final AtomicReferenceFieldUpdater<CancellableContinuation, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(CancellableContinuation.class, Object.class, "state");

    public final int resumeMode;
    /** The continuation resumed with the outcome. */
    public final Object owner;
    public volatile int decision = 536870911;
    public volatile Object state = ActiveState.INSTANCE;
    private boolean detached;

    public CancellableContinuation(int resumeMode, Object owner) {
        this.resumeMode = resumeMode;
        this.owner = owner;
    }

    public boolean isActive() {
        return state == ActiveState.INSTANCE;
    }

    /** The cancellation cause to report for a parent job that was cancelled. */
    public Throwable wrap(Object parent) {
        return new CancellationException("Parent job is cancelled: " + parent);
    }

    /** Completes with cause unless already completed; returns whether this call completed it. */
    public boolean completeExceptionally(Throwable cause) {
        return STATE.compareAndSet(this, ActiveState.INSTANCE, new CompletedState(null, cause));
    }

    public boolean cancel() {
        return completeExceptionally(new CancellationException("Continuation cancelled"));
    }

    /** Cuts this continuation off from reuse; it will not be resumed any more. */
    public void detach() {
        detached = true;
        cancel();
    }

    public boolean isDetached() {
        return detached;
    }
}
