package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Background work of the report preview: builds the watermarked preview PDF (exporter mode 2)
 * in the session's preview folder and renders its pages to bitmaps at the screen's width. The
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
        int width = Math.min(1440, activity.getResources().getDisplayMetrics().widthPixels);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
        }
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
