package unnamed;

/** Argument, state and null checks that throw with the given message when they fail. */
public final class ConditionChecks {
    private ConditionChecks() {
    }

    /** Checks an argument: IllegalArgumentException when the condition is false. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Checks a non-null value and returns it: NullPointerException when it is null. */
    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Checks a state: IllegalStateException when the condition is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
