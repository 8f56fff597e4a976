package unnamed;

/** The future handed out for a task; its completer (the callback) completes it. */
public final class TaskResult extends ForwardingFuture {
    public final ResultCallback2 callback;

    public TaskResult(ResultCallback2 callback) {
        super(new SettableResult());
        this.callback = callback;
    }

    public boolean set(Object value) {
        return ((SettableResult) delegate).set(value);
    }

    /** Fails the result, for example when the task could not attach to its callback. */
    public boolean fail(Exception error) {
        return ((SettableResult) delegate).setException(error);
    }
}
