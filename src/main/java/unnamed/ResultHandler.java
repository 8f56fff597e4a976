package unnamed;

/** Receives results: handleResult for a finished computation, accept for a single delivered value. */
public interface ResultHandler {
    void handleResult(Object result);
    void accept(Object value);
}
