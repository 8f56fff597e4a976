package unnamed;

/**
 * Told how a background task ended: accept receives its result, onFailure what it threw. get
 * supplies the value the callback currently stands for.
 */
public interface LifecycleCallback {
    void accept(Object result);

    void onFailure(Throwable throwable);

    /** The callback itself, unless it stands for a target it was made for. */
    default Object get() {
        return this;
    }
}
