package unnamed;

/** Fails a decode of malformed text. */
public final class DecodeErrors {
    private DecodeErrors() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
