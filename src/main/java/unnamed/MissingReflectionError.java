package unnamed;

/** Thrown when full reflection is needed but no reflection implementation is present. */
public final class MissingReflectionError extends Error {
    public MissingReflectionError(String message) {
        super(message);
    }
}
