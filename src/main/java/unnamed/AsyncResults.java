package unnamed;

/** Ready-made async results. */
public final class AsyncResults {
    private AsyncResults() {
    }

    /** A result that is already complete with the value. */
    public static AsyncResult immediate(Object value) {
        return new AsyncResult(value, null);
    }
}
