/*
 * Serves CaptureActivity as both a permission-result callback and a window-insets listener, with
 * the role picked by kind. Kind 0 receives one camera-permission result, and any other kind
 * receives a map of location-permission results. A camera denial ends the activity, but missing
 * location only shows a short notice. applyInsets pads the top and bottom overlays by the system
 * insets, starting from base padding values stored on the activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;

import java.util.Map;

/**
 * One instance handles a single role, set by kind at construction; both interfaces read the same
 * activity reference.
 */
public final class CaptureActivityCallback implements ValueConsumer, InsetsApplyListener {
    /**
     * 0 means the argument to accept is a Boolean; any other value means it is a Map of permission
     * names to Boolean results.
     */
    public final int kind;
    public final CaptureActivity activity;

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        CaptureActivity captureActivity = this.activity;
        switch (kind) {
            case 0: {
                Boolean granted = (Boolean) obj;
                int defaultFlags = CaptureActivity.DEFAULT_FLAGS;
                if (granted) {
                    // Any existing session is stopped before start is called, so start always
                    // follows a stop on the same controller.
                    CameraSessionController cameraBinder = captureActivity.cameraController;
                    if (cameraBinder != null) {
                        cameraBinder.stop();
                    }
                    captureActivity.cameraController.start();
                } else {
                    // Without camera access the capture screen cannot work, so it shows a long
                    // notice and closes.
                    Toast.makeText(captureActivity, R.string.capture_camera_permission_required, Toast.LENGTH_LONG).show();
                    captureActivity.finish();
                }
                return;
            }
            default: {
                Map results = (Map) obj;
                int defaultFlags = CaptureActivity.DEFAULT_FLAGS;
                if (results != null) {
                    Boolean fine = (Boolean) results.get("android.permission.ACCESS_FINE_LOCATION");
                    Boolean coarse = (Boolean) results.get("android.permission.ACCESS_COARSE_LOCATION");
                    Boolean granted = Boolean.TRUE;
                    // Either fine or coarse access is enough to return silently.
                    // Boolean.TRUE.equals tolerates missing or null entries, so a null map, or
                    // both entries absent or false, falls through to the notice.
                    if (granted.equals(fine) || granted.equals(coarse)) {
                        return;
                    }
                }
                Toast.makeText(captureActivity, R.string.capture_location_permission_optional, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    public CaptureActivityCallback(CaptureActivity captureActivity, int i) {
        this.kind = i;
        this.activity = captureActivity;
    }

    @Override
    public WindowInsetsHolder applyInsets(View view, WindowInsetsHolder windowInsetsHolder) {
        int defaultFlags = CaptureActivity.DEFAULT_FLAGS;
        // The holder is read but never modified; only the top and bottom values of the returned
        // insets are used below.
        androidx.core.graphics.Insets insets = windowInsetsHolder.compat.getInsets(7);
        CaptureActivity captureActivity = this.activity;
        View view2 = captureActivity.topOverlay;
        if (view2 != null) {
            // Adds the top inset to the stored base top padding instead of the view's current
            // padding, so repeated inset passes do not stack. For example, base 16 plus inset 24
            // gives 40 on every call.
            view2.setPadding(captureActivity.topOverlayPaddingLeft, captureActivity.topOverlayPaddingTop + insets.top, captureActivity.topOverlayPaddingRight, captureActivity.topOverlayPaddingBottom);
        }
        View view3 = captureActivity.bottomOverlay;
        if (view3 != null) {
            // The bottom overlay mirrors the top one, but only its bottom padding grows by the
            // bottom inset.
            view3.setPadding(captureActivity.bottomOverlayPaddingLeft, captureActivity.bottomOverlayPaddingTop, captureActivity.bottomOverlayPaddingRight, captureActivity.bottomOverlayPaddingBottom + insets.bottom);
        }
        // Returns the same holder it received.
        return windowInsetsHolder;
    }
}
