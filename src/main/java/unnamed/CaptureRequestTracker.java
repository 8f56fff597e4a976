package unnamed;

import androidx.concurrent.futures.ResolvableFuture;

/**
 * Follows one capture request: its capture and completion futures, whether it was aborted, and
 * the callbacks to notify.
 */
public final class CaptureRequestTracker {
    public final CallbackDispatcher callbacks;
    public final Completer captureCompleter = new Completer();
    public final Completer completeCompleter = new Completer();
    public boolean aborted;
    public boolean complete;

    public CaptureRequestTracker(CallbackDispatcher callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Marks the request complete and resolves its completion future; a request completes once.
     */
    public void markComplete() {
        if (complete) {
            throw new IllegalStateException("The callback can only complete once.");
        }
        complete = true;
        completeCompleter.future.set(null);
    }

    /**
     * A future set once its step is done.
     */
    public static final class Completer {
        public final ResolvableFuture<Object> future = ResolvableFuture.create();
    }
}
