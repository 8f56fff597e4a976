package unnamed;

import android.view.View;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;

/**
 * Buttons of the export result that take no file, chosen by kind: 3 runs the export again, any
 * other kind closes the screen. The file buttons (open the PDF, share the ZIP) are
 * ExportClickListener's.
 */
public final class ExportResultClickListener implements View.OnClickListener {
    public final ExportResultActivity activity;
    public final int kind;

    public ExportResultClickListener(ExportResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            activity.startExport();
            return;
        }
        activity.finish();
    }
}
