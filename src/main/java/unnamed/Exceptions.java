package unnamed;

/** Throws argument errors with a prepared message. */
public final class Exceptions {
    private Exceptions() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
