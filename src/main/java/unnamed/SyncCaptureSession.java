package unnamed;

/**
 * A capture session kept in the camera's session repository. Its callback hears about state
 * changes once the session (sessionCompat) exists; finishSession ends it.
 */
public final class SyncCaptureSession {
    public final SessionRepository repository;
    public SyncCallback sessionCallback;
    public EmailDraft sessionCompat;
    public boolean finished;

    public SyncCaptureSession(SessionRepository repository) {
        this.repository = repository;
    }

    /** Ends this session; the session that replaces it, if any, is given. */
    public final void finishSession(SyncCaptureSession replacement) {
        finished = true;
    }

    /** State callbacks of a session. */
    public interface SyncCallback {
        void onClosed(SyncCaptureSession session);

        void onSessionFinished(SyncCaptureSession session);
    }
}
