package unnamed;

import java.util.Arrays;

/**
 * A binary min-heap of delayed tasks ordered by their compareTo (due time); each task keeps its
 * index in the heap. timeNow is the queue's notion of the current time.
 */
public class HeapOwner {
    public DelayedTask2[] queue;
    public int size;
    public long timeNow;

    public synchronized DelayedTask2 peek() {
        return size == 0 ? null : queue[0];
    }

    public synchronized void addTask(DelayedTask2 task) {
        if (queue == null) {
            queue = new DelayedTask2[4];
        } else if (size == queue.length) {
            queue = Arrays.copyOf(queue, size * 2);
        }
        int i = size++;
        queue[i] = task;
        task.index = i;
        task.setHeap(this);
        siftUp(i);
    }

    /** Removes the task at index and returns it. */
    public synchronized DelayedTask2 removeAt(int index) {
        DelayedTask2 removed = queue[index];
        size--;
        if (index < size) {
            swap(index, size);
            int parent = (index - 1) / 2;
            if (index > 0 && queue[index].compareTo(queue[parent]) < 0) {
                siftUp(index);
            } else {
                siftDown(index);
            }
        }
        queue[size] = null;
        removed.setHeap(null);
        removed.index = -1;
        return removed;
    }

    private void siftUp(int i) {
        while (i > 0) {
            int parent = (i - 1) / 2;
            if (queue[parent].compareTo(queue[i]) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    private void siftDown(int i) {
        while (true) {
            int child = 2 * i + 1;
            if (child >= size) {
                return;
            }
            if (child + 1 < size && queue[child + 1].compareTo(queue[child]) < 0) {
                child++;
            }
            if (queue[i].compareTo(queue[child]) <= 0) {
                return;
            }
            swap(i, child);
            i = child;
        }
    }

    private void swap(int a, int b) {
        DelayedTask2 t = queue[a];
        queue[a] = queue[b];
        queue[b] = t;
        queue[a].index = a;
        queue[b].index = b;
    }
}
