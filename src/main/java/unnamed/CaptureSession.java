package unnamed;

/** The camera screen's session: its capture state plus the capture waiting for its file. */
public final class CaptureSession extends CaptureState {
    public PendingCapture pendingCapture;
}
