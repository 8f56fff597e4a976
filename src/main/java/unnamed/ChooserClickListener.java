package unnamed;

import android.content.Intent;
import android.view.View;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

/**
 * Clicks on the template chooser, chosen by kind: 0 is the toolbar's navigation (return home),
 * 1 opens setup with a blank custom template, 8 opens a built-in template card: the AI scan in the
 * AI scan picker, otherwise the setup screen with that template.
 */
public final class ChooserClickListener implements View.OnClickListener {
    public final TemplateChooserActivity activity;
    public final int kind;
    public final ProofCameraConfig config;

    public ChooserClickListener(TemplateChooserActivity activity, int kind, ProofCameraConfig config) {
        this.activity = activity;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.returnHome();
                return;
            case 1: {
                Intent intent = new Intent(activity, InspectionSetupActivity.class);
                intent.putExtra("extra_template_source", "custom_blank");
                activity.startActivity(intent);
                return;
            }
            default: {
                AnalyticsLogger.logEvent(activity, AnalyticsLogger.params("flow_mode", activity.flowMode,
                        "template_id", ProofTemplateRegistry.INSTANT_ID), "template_selected");
                Intent intent;
                if ("flow_ai_scan_picker".equals(activity.flowMode)
                        && activity.logRouting(config, "template_card") == RouteResolver.ROUTE_AI_SCAN) {
                    intent = new Intent(activity, AutoScanCaptureActivity.class);
                    intent.putExtra("extra_template_id", ProofTemplateRegistry.INSTANT_ID);
                } else {
                    intent = new Intent(activity, InspectionSetupActivity.class);
                    intent.putExtra("extra_template_source", "built_in");
                    intent.putExtra("extra_template_id", ProofTemplateRegistry.INSTANT_ID);
                }
                activity.startActivity(intent);
            }
        }
    }
}
