/*
 * Gets a CancellableContinuation for a continuation, reusing the one cached in a
 * DispatchingContinuation's REUSABLE_STATE when it can. A loop claims the state slot: null is
 * replaced with CLAIMED, a cached continuation is swapped out by compare-and-set, and CLAIMED or a
 * Throwable makes the loop re-read. A reused continuation is reset and returned unless it
 * completed with a cancel cause; otherwise a new one is built with 2.
 */
package unnamed;

public abstract class SuspendCancelHelper {
    public static final CancellableContinuation claimContinuation(ContinuationBase continuation) {
        if (!(continuation instanceof DispatchingContinuation)) {
            return new CancellableContinuation(1, continuation);
        }
        DispatchingContinuation dispatched = (DispatchingContinuation) continuation;
        CancellableContinuation unclaimed;

        label: {
            while (true) {
                Object current = DispatchingContinuation.REUSABLE_STATE.get(dispatched);
                // With nothing cached, the slot is only marked CLAIMED and a new continuation is
                // created below.
                if (current == null) {
                    DispatchingContinuation.REUSABLE_STATE.set(dispatched, ReuseMarkers.CLAIMED);
                    unclaimed = null;
                    break;
                }
                if (current instanceof CancellableContinuation) {
                    // Retry the swap while the state is unchanged, otherwise re-read it
                    do {
                        if (DispatchingContinuation.REUSABLE_STATE.compareAndSet(dispatched, current, ReuseMarkers.CLAIMED)) {
                            unclaimed = (CancellableContinuation) current;
                            break label;
                        }
                    } while (DispatchingContinuation.REUSABLE_STATE.get(dispatched) == current);
                    continue;
                }
                // For CLAIMED or a Throwable, the loop keeps re-reading until the state changes;
                // any other value is reported as inconsistent.
                if (current == ReuseMarkers.CLAIMED || (current instanceof Throwable)) {
                    continue;
                }
                ErrorFormatter.raise("Inconsistent state ", current);
                return null;
            }
        }
        CancellableContinuation claimed = unclaimed;
        if (claimed != null) {
            Object obj = CancellableContinuation.STATE.get(claimed);
            // A cached continuation that completed with a cancel cause cannot be reused, so it is
            // detached and a new one is built.
            if ((obj instanceof CompletedState) && ((CompletedState) obj).cancelCause != null) {
                claimed.detach();
            } else {
                // The decision and state are reset before the cached continuation is handed out
                // again.
                CancellableContinuation.DECISION.set(claimed, 536870911);
                CancellableContinuation.STATE.set(claimed, ActiveState.INSTANCE);
                return unclaimed;
            }
        }
        return new CancellableContinuation(2, continuation);
    }
}
