package unnamed;

import android.os.Bundle;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.function.Consumer;

/**
 * Reports what happened to the sample report opened from the camera screen. Kind 3 gets the
 * error a failed report load ended with and logs it with the report's event parameters.
 */
public final class BeerExpirationReport implements Consumer<Object> {
    public final ProofCameraActivity activity;
    public final Bundle params;
    public final int kind;

    public BeerExpirationReport(ProofCameraActivity activity, Bundle params, int kind) {
        this.activity = activity;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Bundle event = new Bundle(params);
        switch (kind) {
            case 3:
                event.putString("error_category", value instanceof Throwable ? ProofAnalytics.failureCategory((Throwable) value) : "unknown");
                ProofAnalytics.logEvent(activity, event, "sample_report_failed");
                return;
            default:
                ProofAnalytics.logEvent(activity, event, "sample_report_opened");
        }
    }
}
