package unnamed;

/**
 * A suspending operation: run is called with its argument and the continuation to resume; it
 * returns the result, or a suspension marker when it will resume the continuation later.
 */
public interface SuspendHost {
    Object run(Object argument, ResumableContinuation continuation);
}
