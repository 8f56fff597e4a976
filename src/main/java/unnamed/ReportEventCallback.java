package unnamed;

import android.os.Bundle;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.function.Consumer;

/**
 * Logs what the user did in the sample report viewer opened from the camera screen, with the
 * viewer's event parameters (entry point and report kind) and the action.
 */
public final class ReportEventCallback implements Consumer<Object> {
    public final ProofCameraActivity activity;
    public final Bundle params;
    public final int kind;

    public ReportEventCallback(ProofCameraActivity activity, Bundle params, int kind) {
        this.activity = activity;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void accept(Object action) {
        Bundle event = new Bundle(params);
        event.putString("action", String.valueOf(action));
        ProofAnalytics.logEvent(activity, event, "sample_report_action");
    }
}
