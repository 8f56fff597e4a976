package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

/** A capture callback registered together with the executor it is called on. */
public final class CaptureCallbackEntry {
    public final CameraCaptureSession.CaptureCallback callback;
    public final Executor executor;

    public CaptureCallbackEntry(CameraCaptureSession.CaptureCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
