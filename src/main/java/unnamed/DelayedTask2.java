package unnamed;

public abstract class DelayedTask2 implements Runnable, Comparable, ErrorSource {
    private volatile Object _heap;

    public long nanos;

    public int index;

    @Override
    public final void cancel() {
        synchronized (this) {
            Object heap = this._heap;
            if (heap == HeapMarkers.DISPOSED) {
                return;
            }

            HeapOwner heapOwner = heap instanceof HeapOwner ? (HeapOwner) heap : null;
            if (heapOwner != null) {
                synchronized (heapOwner) {
                    // _heap is read again under the owner's lock, and the task is removed by index
                    // only if it still sits in a BinaryHeap.
                    heap = this._heap;
                    if ((heap instanceof BinaryHeap ? (BinaryHeap) heap : null) != null) {
                        heapOwner.removeAt(this.index);
                    }
                }
            }

            // After this, setHeap only logs, and tryRemove returns 2.
            this._heap = HeapMarkers.DISPOSED;
        }
    }

    // Returns 0 when queued, 1 when the loop has completed, 2 when this task was disposed.
    public final int tryRemove(long now, HeapOwner delayedTaskQueue, Request lockedRequest) {
        synchronized (this) {
            if (this._heap == HeapMarkers.DISPOSED) {
                return 2;
            } else {
                synchronized (delayedTaskQueue) {
                    DelayedTask2 first = delayedTaskQueue.heap != null ? delayedTaskQueue.heap[0] : null;
                    if (Request.COMPLETED.get(lockedRequest) != 0) {
                        return 1;
                    } else {
                        if (first == null) {
                            delayedTaskQueue.timeNow = now;
                        } else {
                            long firstTime = first.nanos;
                            // Differences are used instead of direct comparisons so the order
                            // holds across long overflow. timeNow moves to the earlier of now and
                            // the head's time, and never backwards.
                            if (firstTime - now < 0L) {
                                now = firstTime;
                            }

                            if (now - delayedTaskQueue.timeNow > 0L) {
                                delayedTaskQueue.timeNow = now;
                            }
                        }

                        // A task due before the queue clock is pulled up to it, so it cannot sort
                        // ahead of time already reached.
                        if (this.nanos - delayedTaskQueue.timeNow < 0L) {
                            this.nanos = delayedTaskQueue.timeNow;
                        }

                        delayedTaskQueue.addTask(this);
                        return 0;
                    }
                }
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask2 other2 = (DelayedTask2) other;
        long nanos1 = this.nanos;
        long nanos2 = other2.nanos;
        // Ordering by the sign of the difference stays correct for wrapped nanos, provided the two
        // values are less than 2^63 apart.
        return nanos1 - nanos2 > 0L ? 1 : (nanos1 - nanos2 < 0L ? -1 : 0);
    }

    public final void setHeap(HeapOwner value) {

        if (this._heap != HeapMarkers.DISPOSED) {
            this._heap = value;
        } else {
            Logger.error("Failed requirement.");
        }

    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanos + "]";
    }
}
