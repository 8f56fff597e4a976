package unnamed;

/**
 * A queue of delayed tasks: a binary min-heap ordered by due time (BinaryHeap), in which each task
 * keeps its index, together with timeNow, the queue's notion of the current time.
 */
public abstract class HeapOwner extends BinaryHeap {
    public long timeNow;

    /** Adds the task and moves it up to its place by due time. */
    public final void addTask(DelayedTask2 task) {
        add(task);
    }

    /** Removes the task at index and returns it. */
    public final DelayedTask2 removeAt(int index) {
        return poll(index);
    }
}
