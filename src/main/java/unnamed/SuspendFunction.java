package unnamed;

/**
 * A suspending function: invoked with its argument and the continuation to resume, it returns
 * its result or a marker that it has suspended.
 */
public interface SuspendFunction {
    Object invoke(Object argument, SuspendContinuation continuation);
}
