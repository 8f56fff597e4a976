package unnamed;

import android.view.View;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import java.io.File;

/**
 * Buttons of the export result, chosen by kind: 0 opens the report PDF, 1 and 2 share the ZIP
 * package (2 without a file closes the screen), 3 runs the export again, 4 closes the screen.
 */
public final class ExportResultClickListener implements View.OnClickListener {
    public final ExportResultActivity activity;
    public final File file;
    public final int kind;

    public ExportResultClickListener(ExportResultActivity activity, int kind) {
        this(activity, null, kind);
    }

    public ExportResultClickListener(ExportResultActivity activity, File file, int kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.openPdf(file);
                return;
            case 1:
            case 2:
                if (file != null) {
                    activity.shareZip(file);
                    return;
                }
                activity.finish();
                return;
            case 3:
                activity.startExport();
                return;
            default:
                activity.finish();
        }
    }
}
