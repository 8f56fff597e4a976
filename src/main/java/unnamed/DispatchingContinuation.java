package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation that resumes through a dispatcher and keeps a reusable slot: null (empty), a
 * parked CancellableContinuation, ReuseMarkers.CLAIMED or a Throwable. REUSABLE_STATE updates
 * the slot of DispatchedResumable, the implementation.
 */
public interface DispatchingContinuation extends Resumable {
    AtomicReferenceFieldUpdater REUSABLE_STATE =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedResumable.class, Object.class, "reusableState");
}
