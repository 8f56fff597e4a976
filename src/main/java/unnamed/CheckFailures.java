package unnamed;

/** Failed checks: throws the standard exception with the given message. */
public final class CheckFailures {
    private CheckFailures() {
    }

    /** An illegal argument, e.g. a null executor. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An illegal state, e.g. a buffer used after it was submitted or cancelled. */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
