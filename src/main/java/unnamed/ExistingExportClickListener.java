package unnamed;

import android.view.View;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import java.io.File;

/**
 * Buttons for an export that already exists, chosen by kind: 0 opens its PDF, 1 (primary) and 2
 * (secondary) share its ZIP. files holds the PDF and the ZIP, either may be null.
 */
public final class ExistingExportClickListener implements View.OnClickListener {
    public final ExportResultActivity activity;
    public final File[] files;
    public final int kind;

    public ExistingExportClickListener(ExportResultActivity activity, File[] files, int kind) {
        this.activity = activity;
        this.files = files;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(activity, AnalyticsLogger.params("trigger", kind == 2 ? "secondary_button" : "primary_button",
                "export_type", kind == 0 ? "pdf" : "zip", "existing_export", Boolean.TRUE), kind == 0 ? "export_open_pdf" : "export_share_started");
        if (kind == 0) {
            activity.openPdf(files[0]);
        } else {
            activity.shareZip(files[1]);
        }
    }
}
