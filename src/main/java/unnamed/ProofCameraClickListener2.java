/*
 * Dialog click handler that, when built with clearSession true, drops the pending capture from the
 * activity's capture session if a session exists. With clearSession false, or with no session, the
 * click leaves the session alone. The dialog and the button index are not used.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ProofCameraClickListener2 implements DialogInterface.OnClickListener {
    public final ProofCameraActivity activity;
    public final boolean clearSession;

    public ProofCameraClickListener2(ProofCameraActivity activity, boolean clearSession) {
        this.activity = activity;
        this.clearSession = clearSession;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // touches the activity's static state so the class is initialized
        PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        if (this.clearSession) {
            CaptureSession captureSession = this.activity.captureSession;
            if (captureSession != null) {
                captureSession.pendingCapture = null;
            }
        }
    }
}
