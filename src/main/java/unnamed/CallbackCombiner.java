package unnamed;

/** A capture callback that tells two callbacks, in order. */
public final class CallbackCombiner implements CaptureCallback {
    private final CaptureCallback first;
    private final CaptureCallback second;

    private CallbackCombiner(CaptureCallback first, CaptureCallback second) {
        this.first = first;
        this.second = second;
    }

    /** Both callbacks as one; a null callback is left out. */
    public static CaptureCallback combine(CaptureCallback first, CaptureCallback second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return new CallbackCombiner(first, second);
    }

    @Override
    public void onCaptureCompleted(int requestId, Object result) {
        first.onCaptureCompleted(requestId, result);
        second.onCaptureCompleted(requestId, result);
    }

    @Override
    public void onCaptureFailed(int requestId, Object failure) {
        first.onCaptureFailed(requestId, failure);
        second.onCaptureFailed(requestId, failure);
    }
}
