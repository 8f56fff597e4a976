/*
 * Queue of Runnables built on a chain of LockFreeNode segments, where _cur$volatile holds the
 * current node and changes only through UPDATER's compare-and-set. Each operation works on the
 * current node, and when that node cannot serve the call, it installs lockFreeNode.next() and
 * retries.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {
    /**
     * The field name string must match the declared field, and the field must stay volatile, or
     * newUpdater throws during class initialization.
     */
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new LockFreeNode(8, false);

    public final boolean addLast(Runnable runnable) {
        while (true) {
            LockFreeNode lockFreeNode = (LockFreeNode) UPDATER.get(this);
            int result = lockFreeNode.addLast(runnable);
            // Result 0 stores the element and result 2 returns false; result 1 moves the queue to
            // the next node, and any other value retries.
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
                LockFreeNode node = lockFreeNode.next();
                // Spins until this thread installs the next node or sees that another thread has
                // already replaced the current one, and the outer loop then retries on the new
                // head.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, lockFreeNode, node) && atomicReferenceFieldUpdater.get(this) == lockFreeNode) {
                }
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            LockFreeNode lockFreeNode = (LockFreeNode) atomicReferenceFieldUpdater.get(this);
            if (lockFreeNode.close()) {
                return;
            }
            LockFreeNode node = lockFreeNode.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, lockFreeNode, node) && atomicReferenceFieldUpdater.get(this) == lockFreeNode) {
            }
        }
    }

    public final int getSize() {
        LockFreeNode lockFreeNode = (LockFreeNode) UPDATER.get(this);
        lockFreeNode.getClass();
        long state = LockFreeNode.STATE.get(lockFreeNode);
        // Index in bits 30..59 minus index in bits 0..29, masked to 30 bits.
        return 1073741823 & (((int) ((state & 1152921503533105152L) >> 30)) - ((int) (1073741823 & state)));
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            LockFreeNode lockFreeNode = (LockFreeNode) atomicReferenceFieldUpdater.get(this);
            Object element = lockFreeNode.removeFirstOrNull();
            // Any value other than REMOVE_FROZEN, including null, is returned as it is.
            if (element != LockFreeNode.REMOVE_FROZEN) {
                return element;
            }
            LockFreeNode node = lockFreeNode.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, lockFreeNode, node) && atomicReferenceFieldUpdater.get(this) == lockFreeNode) {
            }
        }
    }
}
