package unnamed;

import android.view.View;
import com.velretor.photoflowinspector.ui.demo.DemoTourActivity;

/**
 * Clicks on the demo tour, chosen by kind: 0 is the toolbar's back arrow, 1 the primary button
 * (the AI scan, after its intro), 2 the secondary link (a real inspection).
 */
public final class DemoTourClickListener implements View.OnClickListener {
    public final DemoTourActivity activity;
    public final int kind;

    public DemoTourClickListener(DemoTourActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                activity.showAiScanIntro(ProofTemplateRegistry.find(ProofTemplateRegistry.INSTANT_ID));
                return;
            default:
                activity.startRealInspection();
        }
    }
}
