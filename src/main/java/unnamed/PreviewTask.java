/*
 * Runs one of several report-viewer actions on the shared controller, chosen by an action code
 * fixed at construction, so one Runnable type serves many posted events. Codes 0 to 6 request a
 * page render, refresh the title, delete the report files, zoom out or in, and step back or
 * forward a page. Any other code updates the zoom buttons and schedules a refresh. Every value
 * read or changed lives on the controller, so the task sees its state at run time, not when it was
 * built.
 */
package unnamed;

import java.io.File;

public final class PreviewTask implements Runnable {
    public final int action;
    public final ReportViewerController owner;

    public PreviewTask(ReportViewerController reportViewerController, int i) {
        this.action = i;
        this.owner = reportViewerController;
    }

    @Override
    public final void run() {
        int i = this.action;
        ReportViewerController reportViewerController = this.owner;
        switch (i) {
            case 0:
                PageInfo page = reportViewerController.pageView.getPage();
                // Nothing is rendered while cancelled or loading, or without a report file or
                // current page. Otherwise the current generation and initial page are read now and
                // passed with the page to a ShowPageRunnable on the worker executor.
                if (!reportViewerController.cancelled && !reportViewerController.loading && reportViewerController.reportFile != null && page != null) {
                    int i2 = reportViewerController.generation;
                    int i3 = reportViewerController.initialPage;
                    reportViewerController.worker.execute(new ShowPageRunnable(reportViewerController, i2, i3, page));
                    return;
                }
                return;
            case 1:
                reportViewerController.updateTitle();
                return;
            case 2:
                // Deletion runs only when autoFit is set and a report file exists. The JSON file
                // and the parent directory are removed only when pageSource is non-null.
                // File.delete fails on a non-empty directory, so the directory goes only if
                // nothing else is left in it.
                if (reportViewerController.autoFit && reportViewerController.reportFile != null) {
                    reportViewerController.reportFile.delete();
                    if (reportViewerController.pageSource != null) {
                        new File(reportViewerController.reportFile.getParentFile(), "preview-pages.json").delete();
                        reportViewerController.reportFile.getParentFile().delete();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Codes 3 and 4 pass reciprocal factors, 2/3 and 3/2.
                reportViewerController.pageView.setZoom(0.6666667f);
                return;
            case 4:
                reportViewerController.pageView.setZoom(1.5f);
                return;
            case 5:
                // The page index changes before showLoading runs, so that call reads the new
                // value.
                reportViewerController.initialPage--;
                reportViewerController.showLoading();
                return;
            case 6:
                reportViewerController.initialPage++;
                reportViewerController.showLoading();
                return;
            default:
                reportViewerController.updateZoomButtons();
                reportViewerController.scheduleRefresh();
                return;
        }
    }
}
