/*
 * Runs GL work on the thread that executes the constructor's first task, and makes release and the
 * first failure one-way. A lock guards the released flag and the pending queue. Once released,
 * droppable submissions and queued tasks are skipped, and reportError forwards only the first
 * error to the listener. Waits on that thread are bounded by TIMEOUT_MS: 5000 ms when
 * AtomTypes.needsLongTimeouts() is true, 500 ms otherwise.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class GlThreadExecutor {
    public static final long TIMEOUT_MS;
    public static final int NO_FLAGS = 0;
    public final ExecutorService executor;
    /**
     * Resolves to the Thread that the constructor's first task yields; isOnGlThread compares the
     * caller against it.
     */
    public final Future threadFuture;
    public final boolean ownsExecutor;
    public final ErrorListener errorListener;
    public final Object lock;
    public final ArrayDeque pendingTasks;
    public boolean released;

    public GlThreadExecutor(final ExecutorService executor, final boolean ownsExecutor, final ErrorListener errorListener) {
        this.executor = executor;
        this.threadFuture = executor.submit(new CurrentThreadCallable());
        this.ownsExecutor = ownsExecutor;
        this.errorListener = errorListener;
        this.lock = new Object();
        this.pendingTasks = new ArrayDeque();
    }

    public final void releaseAndWait() throws InterruptedException {
        final Object lock = this.lock;
        synchronized (lock) {
            // Marking released and clearing the queue together under the lock stops new droppable
            // work before the final task is submitted; the latch wait that follows has no time
            // limit.
            this.released = true;
            this.pendingTasks.clear();
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        this.executor.submit(new TaskWrapper(2, this, new TaskRunnable(this, 6, countDownLatch), false));
        countDownLatch.await();
    }

    public final void reportError(final Exception e) {
        synchronized (this.lock) {
            // After a release or an earlier error the new error is dropped, so the listener is
            // called at most once from here.
            if (this.released) {
                return;
            }
            this.released = true;
        }
        this.errorListener.onError(UploadRequest.from(-9223372036854775807L, e));
    }

    public final void runOnGlThread(final GlTask glTask) throws InterruptedException {
        // On the target thread the task runs inline; elsewhere it is submitted and awaited for up
        // to TIMEOUT_MS. Task failures, timeouts and rejection all go to reportError, while
        // interruption propagates.
        if (this.isOnGlThread()) {
            try {
                glTask.run();
                return;
            }
            catch (Exception ex) {
                this.reportError(ex);
                return;
            }
        }
        try {
            this.executor.submit(new TaskCallable(this, 9, glTask)).get(GlThreadExecutor.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        catch (RuntimeException | ExecutionException | TimeoutException ex) {
            this.reportError(ex);
        }
    }

    public final boolean isOnGlThread() throws InterruptedException {
        Thread thread;
        // Interruption is rethrown; any other failure to learn the thread, including a timeout, is
        // reported and treated as not on the thread.
        try {
            thread = (Thread)this.threadFuture.get(GlThreadExecutor.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException ex) {
            throw ex;
        }
        catch (Exception ex2) {
            this.reportError(ex2);
            return false;
        }
        return Thread.currentThread() == thread;
    }

    public final void releaseExecutor(final GlTask glTask) throws InterruptedException {
        // Must be called off the target thread, since it then blocks awaiting that executor's
        // termination.
        Assertions2.checkState(!this.isOnGlThread());
        final Object lock = this.lock;
        synchronized (lock) {
            this.released = true;
            this.pendingTasks.clear();
        }
        this.executor.submit(new TaskWrapper(2, this, glTask, false));
        if (this.ownsExecutor) {
            this.executor.shutdown();
            if (!this.executor.awaitTermination(GlThreadExecutor.TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                this.errorListener.onError(new UploadRequest("Release timed out. OpenGL resources may not be cleaned up properly."));
            }
        }
    }

    public final void submitTask(final GlTask runnable, final boolean dropIfReleased) {
        RejectedExecutionException rejected;
        synchronized (this.lock) {
            // The check and the submit share the lock, so a release cannot slip in between them; a
            // rejection is reported only after the lock is left.
            if (this.released && dropIfReleased) {
                return;
            }
            try {
                this.executor.submit(new TaskWrapper(2, this, runnable, dropIfReleased));
                rejected = null;
            }
            catch (RejectedExecutionException ex) {
                rejected = ex;
            }
        }
        if (rejected != null) {
            this.reportError(rejected);
        }
    }

    public final void enqueueTask(final GlTask task) {
        final Object lock = this.lock;
        synchronized (lock) {
            if (this.released) {
                return;
            }
            // Each call queues the task and submits one droppable drain task, so after release
            // both the queue and the drain are skipped.
            this.pendingTasks.add(task);
        }
        this.submitTask(new QueueDrainTask(this), true);
    }

    public final void ensureOnGlThread() {
        try {
            Assertions2.checkState(this.isOnGlThread());
        }
        catch (InterruptedException ex) {
            // Restores the interrupt flag, which catching the exception cleared, before reporting.
            Thread.currentThread().interrupt();
            this.reportError(ex);
        }
    }

    static {
        TIMEOUT_MS = (AtomTypes.needsLongTimeouts() ? 5000L : 500L);
    }
}
