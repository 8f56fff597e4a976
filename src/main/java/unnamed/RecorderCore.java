package unnamed;

import android.view.Surface;

import java.util.concurrent.Future;

/**
 * The encoder side of the recorder: the current video encoder and session, the pending release
 * of the previous encoder, and the surface the next session will use.
 */
public final class RecorderCore {
    public EncoderHandle videoEncoder;
    public EncoderSession encoderSession;
    public Future releaseFuture;
    public Surface pendingSurface;
    public boolean streamActive;

    public static void releaseEncoder(EncoderHandle encoder) {
        encoder.release();
    }

    public final void setPendingSurface(Surface surface) {
        if (pendingSurface != null && pendingSurface != surface) {
            pendingSurface.release();
        }
        pendingSurface = surface;
    }

    /** Re-evaluates whether the video stream is active: it needs an encoder session. */
    public final void updateState(boolean forceInactive) {
        boolean active = !forceInactive && encoderSession != null && videoEncoder != null;
        if (active != streamActive) {
            streamActive = active;
            CamLog.debug("Recorder", "Video stream is now " + (active ? "active" : "inactive"));
        }
    }
}
