package unnamed;

/** A capture request, identified by a (its id). */
public final class CaptureNodeRequest {
    public final int a;

    public CaptureNodeRequest(int a) {
        this.a = a;
    }
}
