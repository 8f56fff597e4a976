/*
 * Starts PDF generation for a report at most once per instance. The first call copies the given
 * Bundle under the instance lock, tags the copy with the pdf format and a report state, and hands
 * it with the file to a single background thread. Later calls do nothing, and release shuts that
 * executor down.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Generates the PDF version of a report once, on a background thread.
 */
public final class PdfReportGenerator extends ReportBase {

    public final FlagStore callbacks = new FlagStore();
    public boolean started;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void generatePdf(Context context, File reportFile, boolean passed, Bundle bundle) {
        synchronized (this) {
            if (!started) {
                started = true;
                final Context applicationContext = context.getApplicationContext();
                // Working on a copy keeps the added keys out of the caller's Bundle.
                final Bundle copiedBundle = new Bundle(bundle);
                copiedBundle.putString("format", "pdf");
                copiedBundle.putString("report_state", (passed) ? "previous" : "current");

                executor.execute(new TaskRunnable3(this, reportFile, copiedBundle, applicationContext, passed));
            }
        }
    }

    @Override
    public final void release() {
        executor.shutdown();
    }
}
