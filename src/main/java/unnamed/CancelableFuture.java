/*
 * Atomically swaps a null state to the cancelled marker and then releases waiters; returns false
 * if the state was already set.
 */
package unnamed;

public final class CancelableFuture extends FutureBase {
    public final boolean tryCancel(Object reason) {
        if (!stateUpdater.compareAndSet(this, null, cancelledMarker))
            return false;
        releaseWaiters(this);
        return true;
    }
}
