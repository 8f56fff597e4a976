package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import java.io.File;
import java.util.concurrent.Callable;

/**
 * Background work of the report preview: builds the watermarked preview PDF (exporter mode 2)
 * in the session's preview folder. The finished task itself is the result: pdfFile. Progress is
 * shown on the screen as it goes.
 */
public final class ReportSuccessCallback implements Callable<Object>, ProgressReporter {
    public final ReportPreviewActivity activity;
    public File pdfFile;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ReportSuccessCallback(ReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws Exception {
        SessionManager session = new SessionManager(activity);
        session.loadSession(activity.sessionId);
        SessionInfo info = CameraCompatAdapter.createExportData(session);
        File dir = new File(session.getSessionDir(), "preview");
        ReportPdfExporter exporter = new ReportPdfExporter(activity, 5);
        // This task reports progress through report(int, String), the ProgressReporter contract.
        pdfFile = exporter.exportPdf(session, info, dir, (ProgressReporter) (Object) this, 2);
        if (pdfFile == null) {
            throw new java.io.IOException("Preview folder could not be created");
        }
        return this;
    }

    /** Shows the exporter's progress on the screen (UiTask's report preview role). */
    public void report(int percent, String message) {
        main.post(new UiTask(activity, percent, message, 16));
    }
}
