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
 * executor are the same executor. Built from two field kinds, it is instead the definition of a
 * protobuf map entry (key kind, entry field type, value kind) that MapEntryCodec reads back.
 */
public final class ExecutorHolder {
    public final Executor executor;
    public final Executor service;
    public final Handler handler;
    /** Map entry role: kinds of the key (field 1) and the value (field 2), and the entry's type. */
    public final Object keyKind;
    public final Object valueKind;
    public final int entryFieldType;

    /** A pool of the given number of background threads (at least one). */
    public ExecutorHolder(int threads) {
        this(Executors.newFixedThreadPool(Math.max(1, threads)));
    }

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
        this.service = executor;
        this.handler = new Handler(Looper.getMainLooper());
        this.keyKind = null;
        this.valueKind = null;
        this.entryFieldType = 0;
    }

    /** A map entry definition; it runs no work, so it has no executor. */
    public ExecutorHolder(Object keyKind, int entryFieldType, Object valueKind) {
        this.executor = null;
        this.service = null;
        this.handler = null;
        this.keyKind = keyKind;
        this.valueKind = valueKind;
        this.entryFieldType = entryFieldType;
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

    /**
     * Runs a render in the background: callback shows its rendering state at once, then gets the
     * result (accept2) or the failure (onError) on the main thread unless cancelled.
     */
    public AtomicFlag render(IoTask task, RenderCallback callback) {
        callback.showRenderingState();
        return submit(task::run, new LifecycleCallback() {
            @Override
            public void accept(Object result) {
                callback.accept2(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    /** Stops the pool when this holder made it. */
    public void shutdown() {
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdownNow();
        }
    }
}
