package unnamed;

/**
 * Attaches the source that will complete a pending future; returns a label for the chain.
 */
public interface ResourceCallback {
    Object setFutureResult(FutureSource futureSource);
}
