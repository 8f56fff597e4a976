/*
 * Carries the arguments of either constructor in shared fields and dispatches on kind in run. Kind
 * 0 builds a presentation from a MediaItem on whatever thread runs the task. It then posts the
 * result, or the failure, to the controller's handler as a PresentationPost. Kind 1 only forwards
 * its stored values to ProofCallback.reportError.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * One Runnable for two jobs chosen by kind. In kind 1, durationMs holds a timestamp and attempt
 * holds a scope. Kind 0 prepares a video proof's presentation for TaskController, with the
 * request id in durationMs and the action (1 save, 2 share) in attempt.
 */
public final class ProofVideoTask implements Runnable {

    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind: first is the controller or callback, second the
     * context or proof item, and third the media item or error.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final long durationMs;
    public final int attempt;

    public ProofVideoTask(TaskController controller, Context context, MediaItem item, long durationMs, int attempt) {
        this.kind = 0;
        this.first = controller;
        this.second = context;
        this.third = item;
        this.durationMs = durationMs;
        this.attempt = attempt;
    }

    public ProofVideoTask(ProofCallback callback, ProofItem item, long timestamp, int scope, Throwable error) {
        this.kind = 1;
        this.first = callback;
        this.second = item;
        this.durationMs = timestamp;
        this.attempt = scope;
        this.third = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TaskController controller = (TaskController) first;
                Context context = (Context) second;
                MediaItem item = (MediaItem) third;
                long timestamp = durationMs;
                int scope = attempt;

                VideoProofRecord presentation = null;
                Exception error = null;
                try {
                    Configuration2 config = controller.config;
                    // getClass here throws NullPointerException when the controller has no config,
                    // and the catch below turns that into a posted error.
                    config.getClass();
                    ProofPackageStore store = new ProofPackageStore(context, 2);
                    presentation = store.createPresentation(item);
                } catch (Exception e) {
                    Log.e("ProofVideoPresentation", "Could not prepare derived presentation", e);
                    error = e;
                }

                // Posting hands the result to the handler's thread, so PresentationPost never runs
                // on the worker thread. It receives a null presentation together with the error on
                // failure.
                android.os.Handler mainHandler = controller.mainHandler;
                mainHandler.post(new PresentationPost(controller, timestamp, scope, item, presentation, error));
                break;
            default:
                ProofCallback callback = (ProofCallback) first;
                ProofItem item2 = (ProofItem) second;
                int scope2 = attempt;
                Throwable error2 = (Throwable) third;

                callback.reportError(item2, durationMs, scope2, error2);
                break;
        }
    }
}
