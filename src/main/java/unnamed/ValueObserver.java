package unnamed;

/**
 * Receives each value an observed source produces.
 */
public interface ValueObserver {
    void handleResult(Object value);
}
