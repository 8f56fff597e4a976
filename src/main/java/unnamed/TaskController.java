/*
 * Tracks one background presentation job as an immutable TaskState that is replaced whole and
 * pushed to an optional listener. Jobs run one after another on a single worker thread and get
 * increasing ids from sequence, so a finished result with an older id cannot reset a newer state.
 * After release the worker is shut down and the listener dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class TaskController extends ReportBase {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 1 so request ids never equal the 0 of the idle state.
     */
    public final AtomicLong sequence = new AtomicLong(1L);
    public final CrashLogger config;
    public ProofCameraCallback listener;
    /**
     * Status 1 with id 0 is the idle state that resetState returns to.
     */
    public TaskState state = new TaskState(0L, 1, 0, null, null, null);
    public boolean active;
    public boolean closed;

    public TaskController() {
        CrashLogger crashLogger = new CrashLogger(11);
        this.config = crashLogger;
    }

    @Override
    public final void release() {
        closed = true;
        listener = null;
        // shutdownNow interrupts a running task and discards queued ones.
        executor.shutdownNow();
    }

    /**
     * Prepares the video's derived presentation for an action (1 save, 2 share): the state goes to
     * 2 (running) at once, and ProofVideoTask posts 3 (ready) or 4 (failed) from the worker.
     */
    public final void preparePresentation(Context context, MediaItem item, int action) {
        long requestId = sequence.getAndIncrement();
        setState(new TaskState(requestId, 2, action, item, null, null));
        // The worker gets the application context rather than the caller's context.
        executor.execute(new ProofVideoTask(this, context.getApplicationContext(), item, requestId, action));
    }

    /**
     * Returns to idle only for the current request and only once it is ready (3) or failed (4); a
     * running job or an older id leaves the state unchanged.
     */
    public final void resetState(long requestId) {
        if (state.requestId == requestId) {
            int stateType = state.status;
            if (stateType == 3 || stateType == 4) {
                setState(new TaskState(0L, 1, 0, null, null, null));
            }
        }
    }

    /**
     * Stores the new state before notifying, so a listener that reads the controller's state sees
     * the value it was passed.
     */
    public final void setState(TaskState state) {
        this.state = state;
        ProofCameraCallback listener = this.listener;
        if (listener != null) {
            listener.onVideoResult(state);
        }
    }
}
