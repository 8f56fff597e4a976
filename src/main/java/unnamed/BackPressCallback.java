package unnamed;

import androidx.activity.OnBackPressedCallback;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

/**
 * System back handling of several screens, chosen by kind: 0 asks the AI scan to exit, 1 closes
 * the capture flow, 5 leaves the session review, 6 returns home from the template chooser.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object host;
    public final int kind;

    public BackPressCallback(Object host, int kind) {
        super(true);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0:
                ((AutoScanCaptureActivity) host).requestExit("back");
                return;
            case 1:
                ((CaptureActivity) host).closeCaptureFlow();
                return;
            case 5:
                ((SessionReviewActivity) host).leaveReview();
                return;
            default:
                ((TemplateChooserActivity) host).returnHome();
        }
    }
}
