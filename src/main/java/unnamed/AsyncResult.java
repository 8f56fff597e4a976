package unnamed;

/** The outcome of an asynchronous step: a value or an error, once complete. */
public final class AsyncResult {
    public final Object value;
    public final Throwable error;

    public AsyncResult(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public final boolean isSuccessful() {
        return error == null;
    }
}
