package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

/**
 * Receives how a screen's background load ended, chosen by kind. Kind 19: the report preview
 * shows the rendered pages (releasing any earlier ones) or its error state.
 */
public final class ReportErrorCallback implements LifecycleCallback {
    public final int kind;
    public final ReportPreviewActivity activity;

    public ReportErrorCallback(int kind, ReportPreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        ReportSuccessCallback done = (ReportSuccessCallback) result;
        activity.loadTask = null;
        activity.releaseBitmaps();
        activity.reportFile = done.pdfFile;
        activity.pageBitmaps.addAll(done.pages);
        if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
        if (activity.progressPercentView != null) activity.progressPercentView.setVisibility(View.GONE);
        if (activity.titleView != null) activity.titleView.setText(R.string.report_preview_locked_hero_title);
        if (activity.messageView != null) activity.messageView.setText(R.string.report_preview_locked_hero_message);
        boolean empty = done.pages.isEmpty();
        if (activity.previewPlaceholderView != null) {
            activity.previewPlaceholderView.setVisibility(empty ? View.VISIBLE : View.GONE);
            activity.previewPlaceholderView.setText(R.string.report_preview_placeholder_empty);
        }
        if (activity.pageAdapter != null) {
            activity.pageAdapter.pages.clear();
            for (Bitmap page : done.pages) {
                activity.pageAdapter.pages.add(page);
            }
            activity.pageAdapter.notifyDataSetChanged();
        }
        if (activity.previewRecycler != null) {
            activity.previewRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        activity.updateActions();
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.loadTask = null;
        activity.showError(throwable == null ? null : throwable.getMessage());
    }
}
