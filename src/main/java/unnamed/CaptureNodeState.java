package unnamed;

/** The stage that takes captures: the request in progress (currentRequest) and its pending result (pendingResult, an MutableObjectPair). */
public final class CaptureNodeState {
    public Object currentRequest;
    public Object pendingResult;
}
