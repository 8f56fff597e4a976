package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** The session state callback told when an output surface has been prepared. */
public final class SurfaceCallbackHolder {
    public final CameraCaptureSession.StateCallback callback;

    public SurfaceCallbackHolder(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
