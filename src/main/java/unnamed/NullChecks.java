package unnamed;

import android.text.TextUtils;

/** Argument and state checks (Play services Preconditions style). */
public final class NullChecks {

    private NullChecks() {
    }

    /** Throws IllegalArgumentException with message when expression is false. */
    public static void check(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Returns the reference; a null one throws NullPointerException. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    /** Returns the string; a null or empty one throws IllegalArgumentException. */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws NullPointerException with the message (a missing required value). */
    public static NullPointerException fail(String message) {
        throw new NullPointerException(message);
    }
}
