package unnamed;

/** Fails a call with an offset or length outside its array. */
public final class RangeErrors {
    private RangeErrors() {
    }

    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
