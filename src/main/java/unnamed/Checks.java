package unnamed;

/** Precondition checks that throw IllegalArgumentException, IllegalStateException or NPE. */
public final class Checks {
    private Checks() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void argument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void check(String message, boolean expression) {
        checkState(message, expression);
    }

    public static <T> T notNull(String message, T reference) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> T ensureNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return reference;
    }

    /** Reports an unexpected value as an IllegalArgumentException. */
    public static void reportInvalid(int value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /** For code that must not be reached. */
    public static void fail() {
        throw new UnsupportedOperationException();
    }
}
