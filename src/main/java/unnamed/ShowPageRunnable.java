package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

/**
 * Renders the visible part of the current report page at screen resolution on the viewer's
 * worker, then hands it to the page view on the main thread. A result for an older generation
 * (the page or zoom changed meanwhile) is dropped.
 */
public final class ShowPageRunnable implements Runnable {
    public final ReportViewerController controller;
    public final int generation;
    public final int pageIndex;
    public final PageInfo region;

    public ShowPageRunnable(ReportViewerController controller, int generation, int pageIndex, PageInfo region) {
        this.controller = controller;
        this.generation = generation;
        this.pageIndex = pageIndex;
        this.region = region;
    }

    @Override
    public void run() {
        if (controller.cancelled || controller.generation != generation || controller.reportFile == null) {
            return;
        }
        Bitmap bitmap;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(controller.reportFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            float regionW = (region.right - region.left) * page.getWidth();
            float regionH = (region.bottom - region.top) * page.getHeight();
            int width = Math.max(1, Math.min(region.viewWidth, 2048));
            int height = Math.max(1, Math.round(width * regionH / regionW));
            float s = width / regionW;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Matrix matrix = new Matrix();
            matrix.setScale(s, s);
            matrix.postTranslate(-region.left * page.getWidth() * s, -region.top * page.getHeight() * s);
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (Exception e) {
            return;
        }
        controller.mainHandler.post(() -> {
            ReportPageView view = controller.pageView;
            if (controller.cancelled || controller.generation != generation) {
                bitmap.recycle();
                return;
            }
            Bitmap old = view.pageCache;
            view.pageCache = bitmap;
            view.cacheRegion = region;
            if (old != null && old != bitmap) {
                old.recycle();
            }
            view.invalidate();
        });
    }
}
