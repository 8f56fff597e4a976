package unnamed;

/**
 * Forwards the results of a capture to the request that asked for it.
 */
public final class CaptureResultForwarder {
    public final CaptureRequestTracker request;

    public CaptureResultForwarder(CaptureRequestTracker request) {
        this.request = request;
    }
}
