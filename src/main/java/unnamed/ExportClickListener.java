/*
 * Click handler for buttons on the export result screen, bound to one ExportResultActivity and one
 * exported file. The action code chooses what a click does: codes 0 and 3 open the file as a PDF,
 * and every other code shares it as a ZIP. Codes 0 to 2 act without logging. Code 3, code 4 and
 * any code handled by the default branch first log an analytics event through AnalyticsLogger and
 * then act.
 */
package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.export.ExportResultActivity;

import java.io.File;

public final class ExportClickListener implements View.OnClickListener {
   public final int action;
   public final ExportResultActivity activity;
   public final File file;

   public ExportClickListener(ExportResultActivity exportResultActivity, File file, int n) {
      this.action = n;
      this.activity = exportResultActivity;
      this.file = file;
   }

   @Override
   public final void onClick(View view) {
      int n = this.action;
      File file = this.file;
      ExportResultActivity exportResultActivity = this.activity;
      switch (n) {
         case 0:
            int afterExport = ExportResultActivity.STATE_NONE;
            exportResultActivity.openPdf(file);
            return;
         case 1:
            int afterExport2 = ExportResultActivity.STATE_NONE;
            exportResultActivity.shareZip(file);
            return;
         case 2:
            int afterExport3 = ExportResultActivity.STATE_NONE;
            exportResultActivity.shareZip(file);
            return;
         case 3:
            int afterExport4 = ExportResultActivity.STATE_NONE;
            // The export_open_pdf event is logged before openPdf runs, so it is recorded even if
            // opening the file throws.
            AnalyticsLogger.logEvent(exportResultActivity, AnalyticsLogger.params("trigger", "primary_button"), "export_open_pdf");
            exportResultActivity.openPdf(file);
            return;
         case 4:
            int afterExport5 = ExportResultActivity.STATE_NONE;
            // Logs the same export_share_started event as the default branch, but with trigger
            // primary_button; the default branch uses secondary_button.
            AnalyticsLogger.logEvent(exportResultActivity, AnalyticsLogger.params("trigger", "primary_button", "export_type", "zip"), "export_share_started");
            exportResultActivity.shareZip(file);
            return;
         // Reached by codes 5 and above and by negative codes.
         default:
            int afterExport6 = ExportResultActivity.STATE_NONE;
            AnalyticsLogger.logEvent(exportResultActivity, AnalyticsLogger.params("trigger", "secondary_button", "export_type", "zip"), "export_share_started");
            exportResultActivity.shareZip(file);
            return;
      }
   }
}
