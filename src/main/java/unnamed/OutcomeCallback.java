package unnamed;

/** Told the outcome of an asynchronous operation: a (success with its value) or e (failure). */
public interface OutcomeCallback {
    void a(Object value);

    void e(Throwable error);
}
