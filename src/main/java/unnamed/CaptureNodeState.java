package unnamed;

/** The stage that takes captures: the request in progress (X) and its pending result (p0, an MutableObjectPair). */
public final class CaptureNodeState {
    public Object currentRequest;
    public Object pendingResult;
}
