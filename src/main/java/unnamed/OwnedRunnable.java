/*
 * A Runnable whose run does nothing. It carries an exclusive owner thread, set through the static
 * setOwner, and reports its delegate's toString as its own.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final DelegateTask delegate;

    public OwnedRunnable(DelegateTask delegate) {
        this.delegate = delegate;
    }

    public static void setOwner(OwnedRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
