/*
 * A thread whose mode is fixed by the constructor used: mode 0 takes workers from ThreadPool one
 * at a time and processes each until it takes Worker2.sentinel, while mode 1 drops to the lowest
 * priority and waits until interrupted. Separately, post queues tasks on a single-thread executor
 * made on first use; the mode-0 loop shuts that executor down when it stops, and a later post
 * builds a new one.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkerThread extends Thread {
    public final int mode;
    /** Tasks posted to this worker, run one at a time in posting order; made on first post. */
    private java.util.concurrent.ExecutorService tasks;

    /**
     * A name alone selects mode 0, the worker loop.
     */
    public WorkerThread(String name) {
        super(name);
        this.mode = 0;
    }

    /**
     * Passing a group selects mode 1, the parked idle thread.
     */
    public WorkerThread(ThreadGroup group, String name) {
        super(group, name);
        this.mode = 1;
    }

    /** Runs task on this worker's task queue, after the tasks posted before it. */
    public final synchronized void post(Runnable task) {
        // post is synchronized, so two threads posting at once cannot both create an executor.
        if (tasks == null) {
            // The executor's thread is named after this one plus "-tasks", for example "io" gives
            // "io-tasks".
            tasks = java.util.concurrent.Executors.newSingleThreadExecutor(r -> new Thread(r, getName() + "-tasks"));
        }
        tasks.execute(task);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // An InterruptedException from the inner loop is swallowed and the loop restarts,
                // so only taking the sentinel ends this mode.
                while (true) {
                    try {
                        while (true) {
                            // The lock is static, so every WorkerThread takes and checks the
                            // sentinel under the same lock and only one of them sees and clears
                            // it.
                            ReentrantLock lock = Worker2.lock;
                            lock.lock();
                            Worker2 worker;
                            try {
                                worker = ThreadPool.take();
                                if (worker == Worker2.sentinel) {
                                    // Once cleared, a null returned by take also equals sentinel
                                    // and ends the loop.
                                    Worker2.sentinel = null;
                                    synchronized (this) {
                                        if (tasks != null) {
                                            // Shutdown lets queued tasks finish but takes no new
                                            // ones; nulling the field makes the next post build a
                                            // fresh executor.
                                            tasks.shutdown();
                                            tasks = null;
                                        }
                                    }
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            // The taken worker is processed outside the lock.
                            if (worker != null) {
                                worker.process();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            // Any mode other than 0 lands here.
            default:
                // The priority applies to the calling thread, which is this one since run executes
                // on it.
                android.os.Process.setThreadPriority(19);
                // Parks at lowest priority until interrupted.
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                // After an interrupt the thread ends rather than going back to waiting.
                return;
        }
    }
}
