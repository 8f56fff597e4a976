package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous call: set once with a result or an exception; listeners added
 * before or after completion each hear it once.
 */
public final class TaskFuture {
    private final List<ItemConsumer> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private void finish(Object value, Exception error) {
        List<ItemConsumer> toCall;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ItemConsumer l : toCall) {
            l.onComplete(this);
        }
    }

    public TaskFuture addOnCompleteListener(ItemConsumer listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    /** Runs the runnable once the task has completed, at once when it already has. */
    public TaskFuture addListener(Runnable listener) {
        return addOnCompleteListener(task -> listener.run());
    }
}
