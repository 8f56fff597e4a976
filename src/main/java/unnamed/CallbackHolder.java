package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** Holds the capture callback that events are forwarded to on another executor. */
public final class CallbackHolder {
    public final Object callback;

    public CallbackHolder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
