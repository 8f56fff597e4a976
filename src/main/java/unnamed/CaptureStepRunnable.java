package unnamed;

import android.view.View;
import android.widget.Toast;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;

/**
 * UI work of the capture screen posted from animations and camera callbacks. Kinds 0 to 2 settle
 * the guide card, the note button and the demo highlight after a pulse; 3 camera ready; 4 capture
 * finished without a file; 5 lens changed; 6 camera start failed.
 */
public final class CaptureStepRunnable implements Runnable {
    public final CaptureActivity activity;
    public final int kind;

    public CaptureStepRunnable(CaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        CaptureActivity a = activity;
        switch (kind) {
            case 0:
                settle(a.guideCard);
                break;
            case 1:
                settle(a.noteButton);
                break;
            case 2:
                if (a.demoTargetHighlight != null) {
                    a.demoTargetHighlight.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(360L).start();
                }
                break;
            case 3:
                a.updateStepUi();
                break;
            case 4:
                // The capture failed: the controls come back and the user is told.
                a.enableCaptureControls();
                Toast.makeText(a, R.string.capture_save_failed, Toast.LENGTH_SHORT).show();
                break;
            case 5:
                a.updateFlashButton();
                break;
            case 6:
            default:
                a.disableCaptureControls();
                Toast.makeText(a, R.string.ai_scan_camera_start_failed, Toast.LENGTH_LONG).show();
                break;
        }
    }

    private static void settle(View view) {
        if (view != null) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(220L).start();
        }
    }
}
