package unnamed;

import java.util.ArrayDeque;

/** Queues work and runs all of it when dispatch is called (for example from a posted task). */
public class Dispatcher {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void post(Runnable work) {
        synchronized (queue) {
            queue.add(work);
        }
    }

    /** Runs the queued work in order, including work queued while running. */
    public void dispatch() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}
