package unnamed;

/** Told the outcome of an asynchronous operation: onSuccess (success with its value) or onFailure (failure). */
public interface OutcomeCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
