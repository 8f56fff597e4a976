package unnamed;

/**
 * A step that runs once an earlier asynchronous step succeeded: it gets that step's value and
 * hands back the result of its own work.
 */
public interface AsyncContinuation {
    AsyncResult onResult(Object value) throws Exception;
}
