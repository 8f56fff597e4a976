package unnamed;

/** Told the outcome of an asynchronous operation: a (success with its value) or e (failure). */
public interface OutcomeCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
