package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Background work of the report preview: builds the watermarked preview PDF (exporter mode 2)
 * in the session's preview folder and renders its pages to bitmaps. The
 * finished task itself is the result: pdfFile and pages. Progress is shown on the screen as it goes.
 */
public final class ReportSuccessCallback implements Callable<Object>, ProgressReporter {
    public final ReportPreviewActivity activity;
    public File pdfFile;
    public final ArrayList<Bitmap> pages = new ArrayList<>();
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
        report(90, "Rendering preview...");
        // Kind 18 renders each page to a bitmap at the page's own size (at most 1200 px wide).
        pages.addAll((ArrayList<Bitmap>) new TaggedDispatcher(activity, pdfFile).run());
        report(100, "Preview ready");
        return this;
    }

    /** Shows the exporter's progress on the screen. */
    public void report(int percent, String message) {
        main.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (activity.progressBar != null) {
                activity.progressBar.setIndeterminate(false);
                activity.progressBar.setProgressCompat(percent, true);
            }
            if (activity.progressPercentView != null) {
                activity.progressPercentView.setText(percent + "%");
            }
            if (activity.detailsView != null) {
                activity.detailsView.setText(message);
            }
        });
    }
}
