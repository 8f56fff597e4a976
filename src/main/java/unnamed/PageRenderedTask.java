package unnamed;

import android.graphics.Bitmap;

import java.util.Locale;

/**
 * Shows a report page the viewer's worker rendered, on the UI thread: the page replaces the one
 * shown (whose bitmaps are recycled), the page label and the page buttons follow the new index,
 * and the viewer leaves its loading state. A viewer closed in the meantime only frees the page.
 */
public final class PageRenderedTask implements Runnable {
    public final ReportViewerController controller;
    public final Bitmap page;
    public final int pageCount;
    public final int pageIndex;

    public PageRenderedTask(ReportViewerController controller, Bitmap page, int pageCount, int pageIndex) {
        this.controller = controller;
        this.page = page;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        ReportViewerController c = controller;
        if (c.cancelled) {
            page.recycle();
            return;
        }
        ReportPageView view = c.pageView;
        Bitmap oldPage = view.pageBitmap;
        Bitmap oldCache = view.pageCache;
        view.pageBitmap = page;
        view.pageCache = null;
        view.cacheRegion = null;
        view.source = c.reportFile;
        view.document = c.reportFile;
        view.scale = 1f;
        view.zoom = 1f;
        view.panX = 0f;
        view.panY = 0f;
        if (oldPage != null && oldPage != page) {
            oldPage.recycle();
        }
        if (oldCache != null) {
            oldCache.recycle();
        }
        view.updateBounds();
        view.updateScroll();
        view.invalidate();
        view.setEnabled(true);
        view.setTag("report-ready");

        c.loading = false;
        c.reportReady = true;
        c.pendingCount = pageCount;
        c.initialPage = pageIndex;
        Locale locale = c.activity.getResources().getConfiguration().getLocales().get(0);
        c.pageLabel.setText(String.format(locale, c.localizer.localize("refine_page"), pageIndex + 1, pageCount));
        c.previousButton.setEnabled(pageIndex > 0);
        c.nextButton.setEnabled(pageIndex < pageCount - 1);
        if (c.shareButton != null) {
            c.shareButton.setEnabled(true);
        }
        c.updateZoomButtons();
        c.updateTitle();
    }
}
