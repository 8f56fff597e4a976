package unnamed;

/** Receives the outcome of an asynchronous load. */
public interface ResultSink {
    void onLoaded(Object result);

    void onFailed(Throwable error);
}
