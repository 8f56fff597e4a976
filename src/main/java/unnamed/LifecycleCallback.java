package unnamed;

/**
 * Told how a background task ended: accept receives its result, onFailure what it threw.
 */
public interface LifecycleCallback {
    void accept(Object result);

    void onFailure(Throwable throwable);
}
