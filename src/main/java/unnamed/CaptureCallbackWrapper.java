package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;

/** Calls a capture callback on its own executor instead of the camera thread. */
public final class CaptureCallbackWrapper extends CameraCaptureSession.CaptureCallback {
    public final Object callback;
    public final Executor executor;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        executor.execute(() -> ((CameraCaptureSession.CaptureCallback) callback).onCaptureCompleted(session, request, result));
    }

    @Override
    public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        executor.execute(new UiTask(this, sequenceId, session, 3));
    }
}
