/*
 * Implements the AtomicHelper operations on five AtomicReferenceFieldUpdater instances passed in
 * by the caller, one for each field it touches: a waiter node's thread and next links, and a
 * future's waiters, listeners and value fields. The three cas methods do a compare-and-set on a
 * BaseFuture and report whether the swap happened. The two set methods write waiter-node fields
 * with lazySet. The constructor only stores the updaters, so each must already be built for the
 * matching class and field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater waiterThreadUpdater, AtomicReferenceFieldUpdater waiterNextUpdater,
            AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    /**
     * Returns true as soon as the swap succeeds. After a failed attempt it retries while the
     * waiters field still holds expect, and returns false only after reading a different value, so
     * false means another thread has changed the head.
     */
    @Override // unnamed.AtomicHelper
    public final boolean casHead(BaseFuture future, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.waitersUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    /**
     * Uses the same retry rule as casHead, applied to the field behind listenersUpdater.
     */
    @Override // unnamed.AtomicHelper
    public final boolean casState(BaseFuture future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.listenersUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    /**
     * Uses the same retry rule, applied to the field behind valueUpdater.
     */
    @Override // unnamed.AtomicHelper
    public final boolean casValue(BaseFuture future, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    /**
     * lazySet is an ordered store that other threads may see later than they would see a volatile
     * write; setWaiter below writes the thread field the same way.
     */
    @Override // unnamed.AtomicHelper
    public final void setNext(WaiterNode waiter, WaiterNode next) {
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override // unnamed.AtomicHelper
    public final void setWaiter(WaiterNode waiter, Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }
}
