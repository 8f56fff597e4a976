package unnamed;

/** Throw helper for invalid camera geometry values. */
public abstract class ErrorLog {
    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }
}
