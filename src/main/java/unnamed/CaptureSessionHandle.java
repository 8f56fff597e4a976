package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** A capture session being released; the camera may close once none is left. */
public final class CaptureSessionHandle {
    public final CameraCaptureSession session;

    public CaptureSessionHandle(CameraCaptureSession session) {
        this.session = session;
    }

    public final void close() {
        session.close();
    }
}
