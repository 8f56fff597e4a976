package unnamed;

import java.util.ArrayList;

/**
 * A job that completes once, normally (null cause) or with a cause; completion handlers run then,
 * or at once when registered after completion.
 */
public class BackgroundJob {
    private final ArrayList<ResumeTask> handlers = new ArrayList<>();
    private boolean completed;
    private Throwable cause;

    /** Registers handler; onCancelling also runs it when the job is cancelled. Returns handler. */
    public ResumeTask invokeOnCompletion(boolean onCancelling, ResumeTask handler) {
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return handler;
            }
        }
        handler.resumeWithException(cause);
        return handler;
    }

    public boolean isCompleted() {
        synchronized (this) {
            return completed;
        }
    }

    /** Completes the job and runs the handlers with cause (null for normal completion). */
    public boolean complete(Throwable cause) {
        ArrayList<ResumeTask> toRun;
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            this.cause = cause;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (ResumeTask handler : toRun) {
            handler.resumeWithException(cause);
        }
        return true;
    }
}
