/*
 * Click listener that sends a fixed action code to the export result screen. Action 0 opens the
 * PDF held in the store's data field; every other value, including 1, shares the ZIP held in its
 * extra field. Both fields are read at click time, so changes made to the store after construction
 * are seen.
 */
package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.export.ExportResultActivity;

import java.io.File;

public final class ExportActionListener implements View.OnClickListener {
    public final int action;
    public final ExportResultActivity activity;
    public final ReminderStore files;

    public ExportActionListener(ExportResultActivity exportResultActivity, ReminderStore store, int action) {
        this.action = action;
        this.activity = exportResultActivity;
        this.files = store;
    }

    @Override
    public final void onClick(View view) {
        ExportResultActivity exportResultActivity = this.activity;
        switch (this.action) {
            case 0:
                exportResultActivity.openPdf((File) this.files.data);
                break;
            case 1:
                exportResultActivity.shareZip((File) this.files.extra);
                break;
            default:
                exportResultActivity.shareZip((File) this.files.extra);
                break;
        }
    }
}
