package unnamed;

import android.content.DialogInterface;
import com.velretor.photoflowinspector.ui.demo.DemoTourActivity;

/**
 * Cancel handling of a dialog, chosen by kind. Kind 4: the demo tour's AI scan intro was
 * cancelled, so it may be shown again on the next tap.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object host;
    public final int kind;

    public CancelListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 4:
            default:
                DemoTourActivity activity = (DemoTourActivity) host;
                activity.introShown = false;
                AnalyticsLogger.logEvent(activity, "demo_tour_ai_scan_intro_cancelled");
        }
    }
}
