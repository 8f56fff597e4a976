package unnamed;

/** Builds the exception for an operation a message type does not support. */
public final class Failures {

    private Failures() {
    }

    public static UnsupportedOperationException unsupported(Object message) {
        return new UnsupportedOperationException("Not supported for " + (message == null ? "null" : message.getClass().getName()));
    }
}
