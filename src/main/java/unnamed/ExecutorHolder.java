package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs screen work in the background and reports back on the main thread. submit returns a flag
 * whose setting drops the outcome, so a closed screen never gets a late callback. service and
 * executor are the same executor.
 */
public final class ExecutorHolder {
    public final Executor executor;
    public final Executor service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** A pool of the given number of background threads (at least one). */
    public ExecutorHolder(int threads) {
        this(Executors.newFixedThreadPool(Math.max(1, threads)));
    }

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
        this.service = executor;
    }

    /** Runs task in the background; its result or failure goes to callback unless cancelled. */
    public AtomicFlag submit(Callable<?> task, LifecycleCallback callback) {
        AtomicBoolean cancelled = new AtomicBoolean(false);
        executor.execute(() -> {
            try {
                Object result = task.call();
                if (!cancelled.get()) {
                    handler.post(new DispatchRunnable(cancelled, callback, result, 10));
                }
            } catch (Throwable throwable) {
                if (!cancelled.get()) {
                    handler.post(new DispatchRunnable(cancelled, callback, throwable, 11));
                }
            }
        });
        return new AtomicFlag(cancelled);
    }

    /** Stops the pool when this holder made it. */
    public void shutdown() {
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdownNow();
        }
    }
}
