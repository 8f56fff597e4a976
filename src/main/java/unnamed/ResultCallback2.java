package unnamed;

/**
 * Completes a TaskResult from a callback-style task: complete sets the value, fail the error.
 * onResult and onError are the same two operations for future callbacks. tag names the task.
 */
public final class ResultCallback2 {
    public TaskResult result;
    public SettableResult backupResult;
    public Object tag;

    public final boolean complete(Object value) {
        return result != null && result.set(value);
    }

    public final boolean fail(Throwable error) {
        return result != null && result.fail(error instanceof Exception ? (Exception) error : new RuntimeException(error));
    }

    public final void onResult(Object value) {
        complete(value);
    }

    public final void onError(Throwable error) {
        fail(error);
    }
}
