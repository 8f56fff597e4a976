package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import java.util.ArrayList;
import java.util.List;

/** Forwards capture session state events to several session callbacks. */
public final class SessionCallbackAdapter extends CameraCaptureSession.StateCallback {
    public final List<CameraCaptureSession.StateCallback> callbacks;

    public SessionCallbackAdapter(List<CameraCaptureSession.StateCallback> callbacks) {
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback c : callbacks) {
            c.onConfigured(session);
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback c : callbacks) {
            c.onConfigureFailed(session);
        }
    }

    @Override
    public void onReady(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback c : callbacks) {
            c.onReady(session);
        }
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback c : callbacks) {
            c.onActive(session);
        }
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        for (CameraCaptureSession.StateCallback c : callbacks) {
            c.onClosed(session);
        }
    }
}
