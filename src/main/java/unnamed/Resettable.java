package unnamed;

/**
 * Something that can drop its state and later be closed for good. Both default to doing nothing,
 * for implementations that hold no state and no resources.
 */
public interface Resettable {
    default void reset() {
    }

    default void close() {
    }
}
