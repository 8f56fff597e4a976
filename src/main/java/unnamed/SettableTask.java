package unnamed;

/** The writable side of a task: completed once, with a result or a failure. */
public interface SettableTask {
    void complete(Object result);

    void fail(Exception error);
}
