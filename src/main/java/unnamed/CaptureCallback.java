package unnamed;

/** Told how each capture request ends: with its result metadata, or with a failure. */
public interface CaptureCallback {
    void onCaptureCompleted(int requestId, Object result);

    void onCaptureFailed(int requestId, Object failure);
}
