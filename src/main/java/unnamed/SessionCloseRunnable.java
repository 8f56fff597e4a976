package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class SessionCloseRunnable implements Runnable {
    public final int mode;
    public final SyncCaptureSession session;
    public final SyncCaptureSession other;

    public SessionCloseRunnable(SyncCaptureSession surface, SyncCaptureSession surface2, int mode) {
        this.mode = mode;
        this.session = surface;
        this.other = surface2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SyncCaptureSession session = this.session;
                SyncCaptureSession other = this.other;
                SessionRepository repository = session.repository;
                // Both sets are changed while holding the repository lock, so code that also takes
                // the lock sees both removals together.
                synchronized (repository.lock) {
                    ((LinkedHashSet) repository.openSessions).remove(session);
                    ((LinkedHashSet) repository.closingSessions).remove(session);
                }
                session.finishSession(other);
                // onClosed is sent only when sessionCompat is set; otherwise, a warning naming the
                // session is logged instead. requireNonNull throws NullPointerException if
                // sessionCallback is null.
                if (session.sessionCompat != null) {
                    Objects.requireNonNull(session.sessionCallback);
                    session.sessionCallback.onClosed(other);
                } else {
                    CameraLogger.warn("SyncCaptureSessionBase",
                            "[" + session
                            + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
                }
                return;
            }
            default: {
                SyncCaptureSession session = this.session;
                SyncCaptureSession other = this.other;
                // Throws NullPointerException when no session callback is set, before anything is
                // reported.
                Objects.requireNonNull(session.sessionCallback);
                session.sessionCallback.onSessionFinished(other);
                return;
            }
        }
    }
}
