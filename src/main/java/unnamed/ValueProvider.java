package unnamed;

/**
 * Provides a value.
 */
public interface ValueProvider {
    /**
     * Returns an untyped Object, so callers must cast the result.
     */
    Object getValue();
}
