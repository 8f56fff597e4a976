package unnamed;

/** A capture request, identified by a (its id). */
public final class CaptureNodeRequest {
    public final int requestId;

    public CaptureNodeRequest(int a) {
        this.requestId = a;
    }
}
