/*
 * Forwards burst and repeating capture requests to the wrapped CameraCaptureSession through its
 * executor-taking variants. The caller's executor and callback are passed on unchanged, and the
 * session's capture sequence id is returned. The superclass holds the session field that each
 * method casts here.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.List;

public final class CameraCaptureSessionWrapper extends EmailDraft
{
    public CameraCaptureSessionWrapper(CameraCaptureSession cameraCaptureSession, SessionCallbackAdapter callbackAdapter) {
        super(cameraCaptureSession, callbackAdapter);
    }

    @Override // unnamed.EmailDraft
    public final int captureBurst(List list, CameraExecutor executor, CameraCaptureSession.CaptureCallback captureCallback)
            throws CameraAccessException {
        return ((CameraCaptureSession) this.session).captureBurstRequests(list, executor, captureCallback);
    }

    @Override // unnamed.EmailDraft
    public final int setRepeatingBurst(List list, CameraExecutor executor, CameraCaptureSession.CaptureCallback captureCallback)
            throws CameraAccessException {
        return ((CameraCaptureSession) this.session).setRepeatingBurstRequests(list, executor, captureCallback);
    }

    /**
     * Uses setSingleRepeatingRequest, the variant that takes an executor instead of a handler, for
     * a single repeating request.
     */
    @Override // unnamed.EmailDraft
    public final int setRepeatingRequest(CaptureRequest captureRequest, CameraExecutor executor, CameraCaptureSession.CaptureCallback captureCallback)
            throws CameraAccessException {
        return ((CameraCaptureSession) this.session).setSingleRepeatingRequest(captureRequest, executor, captureCallback);
    }
}
