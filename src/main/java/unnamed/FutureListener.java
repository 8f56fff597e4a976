package unnamed;

/** Gets the outcome of a future: its value, or the failure. */
public interface FutureListener {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
