package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * One ring-buffer segment of the task queue. The state packs the head index (bits 0..29), the
 * tail index (bits 30..59), a frozen flag (bit 60) and a closed flag (bit 61). A full segment
 * freezes and hands its remaining elements to a larger successor from next(). Updates are made
 * under the segment's monitor; the state is still published for lock-free size reads.
 */
public final class LockFreeNode {
    public static final AtomicLongFieldUpdater<LockFreeNode> STATE =
            AtomicLongFieldUpdater.newUpdater(LockFreeNode.class, "state");
    /** Returned by removeFirstOrNull when the segment is frozen and next() must be used. */
    public static final Object REMOVE_FROZEN = new Object();
    private static final long INDEX_MASK = 1073741823L;
    private static final long FROZEN = 1L << 60;
    private static final long CLOSED = 1L << 61;

    public final int capacity;
    public final boolean singleConsumer;
    private final Object[] slots;
    private volatile long state;
    private LockFreeNode successor;

    public LockFreeNode(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.slots = new Object[capacity];
    }

    private int head() {
        return (int) (state & INDEX_MASK);
    }

    private int tail() {
        return (int) ((state >> 30) & INDEX_MASK);
    }

    private void setState(int head, int tail, long flags) {
        STATE.set(this, (head & INDEX_MASK) | ((tail & INDEX_MASK) << 30) | flags);
    }

    /** 0 added, 1 frozen (use next()), 2 closed. */
    public synchronized int addLast(Runnable element) {
        long flags = state & (FROZEN | CLOSED);
        if ((flags & CLOSED) != 0) {
            return 2;
        }
        if ((flags & FROZEN) != 0) {
            return 1;
        }
        int head = head();
        int tail = tail();
        if (tail - head >= capacity) {
            setState(head, tail, flags | FROZEN);
            return 1;
        }
        slots[tail % capacity] = element;
        setState(head, tail + 1, flags);
        return 0;
    }

    public synchronized Object removeFirstOrNull() {
        if ((state & FROZEN) != 0) {
            return REMOVE_FROZEN;
        }
        int head = head();
        int tail = tail();
        if (head == tail) {
            return null;
        }
        Object element = slots[head % capacity];
        slots[head % capacity] = null;
        setState(head + 1, tail, state & (FROZEN | CLOSED));
        return element;
    }

    /** Closes the segment; false when it is frozen and the successor must be closed instead. */
    public synchronized boolean close() {
        if ((state & FROZEN) != 0) {
            return (state & CLOSED) != 0;
        }
        setState(head(), tail(), state | CLOSED);
        return true;
    }

    /** The successor holding this frozen segment's elements, twice as large. */
    public synchronized LockFreeNode next() {
        if (successor == null) {
            setState(head(), tail(), state | FROZEN);
            LockFreeNode next = new LockFreeNode(capacity * 2, singleConsumer);
            for (int i = head(); i < tail(); i++) {
                next.addLast((Runnable) slots[i % capacity]);
            }
            if ((state & CLOSED) != 0) {
                next.close();
            }
            successor = next;
        }
        return successor;
    }
}
