/*
 * Keeps DelayedTask2 nodes in an array-backed binary min-heap ordered by compareTo, where each
 * node stores its own slot in index and a link to the owning queue. add puts a node in the first
 * free slot and calls siftUp; poll(i) removes the node at any slot by moving the last node into it
 * and sifting that node up or down. swap is the only step that moves nodes, and it rewrites both
 * index fields, which keeps node.index usable as the argument to poll. The count lives in a
 * volatile field that is read and written through SIZE_UPDATER.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BinaryHeap {
    /**
     * The field is resolved by its string name when the class loads, so renaming _size$volatile
     * makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap.class, "_size$volatile");
    public DelayedTask2[] heap;
    // Looked up by name through SIZE_UPDATER.
    private volatile int _size$volatile;

    /**
     * The cast to DelayedTaskQueue means add only succeeds on a heap that is a DelayedTaskQueue.
     * Storage starts at 4 slots and doubles when full; for example, the 5th add finds a count of 4
     * at length 4 and grows the array to 8. The new node then rises from the first free slot.
     */
    public final void add(DelayedTask2 node) {
        node.setHeap((DelayedTaskQueue) this);
        DelayedTask2[] heap = this.heap;
        if (heap == null) {
            heap = new DelayedTask2[4];
            this.heap = heap;
        } else if (SIZE_UPDATER.get(this) >= heap.length) {
            heap = Arrays.copyOf(heap, SIZE_UPDATER.get(this) * 2);
            this.heap = heap;
        }
        int i = SIZE_UPDATER.get(this);
        SIZE_UPDATER.set(this, i + 1);
        heap[i] = node;
        node.index = i;
        siftUp(i);
    }

    /**
     * Precondition: heap is allocated and i is a slot below the current count. After the count
     * drops, the old last slot holds the node to discard; if i is not that slot, the two are
     * swapped so the removed node lands there. Example with 5 nodes and i = 1: the count becomes
     * 4, slots 1 and 4 swap, the moved node is put back in order, and the node now in slot 4 is
     * detached and returned.
     */
    public final DelayedTask2 poll(int i) {
        boolean z;
        DelayedTask2[] heap = this.heap;
        heap.getClass();
        AtomicIntegerFieldUpdater updater = SIZE_UPDATER;
        updater.set(this, updater.get(this) - 1);
        if (i < updater.get(this)) {
            swap(i, updater.get(this));
            // A moved node smaller than its parent can only need to rise, so it is swapped with
            // the parent and sifted up; otherwise it may need to sink, which the loop below
            // handles.
            int i2 = (i - 1) / 2;
            if (i > 0) {
                DelayedTask2 t = heap[i];
                t.getClass();
                DelayedTask2 t2 = heap[i2];
                t2.getClass();
                if (t.compareTo(t2) < 0) {
                    z = true;
                }
                else {
                    z = false;
                }
                if (z) {
                    swap(i, i2);
                    siftUp(i2);
                    DelayedTask2 poll = heap[updater.get(this)];
                    poll.getClass();
                    poll.setHeap(null);
                    poll.index = -1;
                    heap[updater.get(this)] = null;
                    return poll;
                }
            }
            while (true) {
                // The children of i are 2i+1 and 2i+2. The right child is chosen only when it is
                // strictly smaller, and sinking stops once the node is not greater than that
                // child.
                int i3 = (i * 2) + 1;
                if (i3 >= updater.get(this)) {
                    break;
                }
                DelayedTask2[] heap2 = this.heap;
                heap2.getClass();
                int i4 = i3 + 1;
                if (i4 < updater.get(this)) {
                    DelayedTask2 t3 = heap2[i4];
                    t3.getClass();
                    DelayedTask2 t4 = heap2[i3];
                    t4.getClass();
                    if (t3.compareTo(t4) < 0) {
                        z = true;
                    }
                    else {
                        z = false;
                    }
                    if (z) {
                        i3 = i4;
                    }
                }
                DelayedTask2 t5 = heap2[i];
                t5.getClass();
                DelayedTask2 t6 = heap2[i3];
                t6.getClass();
                if (t5.compareTo(t6) <= 0) {
                    break;
                }
                swap(i, i3);
                i = i3;
            }
        }
        // Clearing the owner, setting index to -1 and nulling the slot mark the node as being in
        // no heap.
        DelayedTask2 poll2 = heap[updater.get(this)];
        poll2.getClass();
        poll2.setHeap(null);
        poll2.index = -1;
        heap[updater.get(this)] = null;
        return poll2;
    }

    /**
     * Moves the node at i toward the root while its parent compares greater; equal keys stop the
     * climb.
     */
    public final void siftUp(int i) {
        boolean z;
        while (i > 0) {
            DelayedTask2[] heap = this.heap;
            heap.getClass();
            int i2 = (i - 1) / 2;
            Comparable t = heap[i2];
            t.getClass();
            DelayedTask2 t2 = heap[i];
            t2.getClass();
            if (t.compareTo(t2) > 0) {
                z = true;
            }
            else {
                z = false;
            }
            if (!z) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    /**
     * Both index fields are updated along with the array, so each moved node's index matches its
     * new slot.
     */
    public final void swap(int i, int i2) {
        DelayedTask2[] heap = this.heap;
        heap.getClass();
        DelayedTask2 t = heap[i2];
        t.getClass();
        DelayedTask2 t2 = heap[i];
        t2.getClass();
        heap[i] = t;
        heap[i2] = t2;
        t.index = i;
        t2.index = i2;
    }
}
