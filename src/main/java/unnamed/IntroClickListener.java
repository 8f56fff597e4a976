package unnamed;

import android.content.Intent;
import android.view.View;

import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.ui.demo.DemoTourActivity;
import com.velretor.photoflowinspector.ui.intro.ValueIntroActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/**
 * Buttons of the value intro. Kind 0, the primary button, starts the demo tour from the
 * first-open intro (marking it seen) and the proof camera from the manual one; kind 1 closes.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final ValueIntroActivity activity;
    public final int kind;

    public IntroClickListener(ValueIntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ValueIntroActivity a = activity;
        switch (kind) {
            case 0: {
                boolean firstOpen = "first_open".equals(a.getIntentMode());
                AnalyticsLogger.logEvent(a, AnalyticsLogger.params("mode", a.getIntentMode()),
                        "value_intro_primary_tapped");
                if (firstOpen) {
                    MainActivity.markValueIntroSeen(a);
                    a.startActivity(new Intent(a, DemoTourActivity.class));
                } else {
                    a.startActivity(new Intent(a, ProofCameraActivity.class));
                }
                a.finish();
                break;
            }
            default:
                a.finish();
                break;
        }
    }
}
