package unnamed;

/** Failure helpers for required values and invariants; every fail method throws. */
public final class Assertions {

    private Assertions() {
    }

    /** A required value was null: throws NullPointerException with the message. */
    public static NullPointerException fail(String message) {
        throw new NullPointerException(message);
    }

    public static NullPointerException checkNotNull(String message) {
        throw new NullPointerException(message);
    }

    public static NullPointerException e(String message) {
        throw new NullPointerException(message);
    }

    public static NullPointerException reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
