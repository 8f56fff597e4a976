package unnamed;

import java.util.ArrayDeque;

/** Share jobs waiting to run; flush() runs and removes them in order, under lock. */
public final class ShareQueue {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public final void flush() {
        synchronized (lock) {
            Runnable job;
            while ((job = pending.poll()) != null) {
                job.run();
            }
        }
    }
}
