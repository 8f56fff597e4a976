package unnamed;

import android.content.Intent;
import android.view.View;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

/**
 * Clicks on the template chooser, chosen by kind: 0 is the toolbar's navigation (return home),
 * 1 opens setup with a blank custom template. A built-in template card is ClickActionListener2's.
 */
public final class ChooserClickListener implements View.OnClickListener {
    public final TemplateChooserActivity activity;
    public final int kind;

    public ChooserClickListener(TemplateChooserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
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
        }
    }
}
