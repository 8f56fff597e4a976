package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a media job's callbacks on its executor and passes them to its listener: whether the job
 * started, the last position reported, the selection of items, and the end.
 */
public final class UploadManager {
    public final Executor executor;
    public final ProgressCallback listener;
    public SelectionTracker tracker;
    public boolean started;
    public long lastPosition;
    public boolean finished;
    /** Run once, on the executor, when the job finishes; may be null. */
    public Runnable onFinished;

    public UploadManager(Executor executor, ProgressCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Marks the job finished and runs onFinished once. */
    public void finish() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        if (onFinished != null) {
            executor.execute(onFinished);
        }
    }
}
