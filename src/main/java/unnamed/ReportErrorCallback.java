package unnamed;

import android.view.View;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

/**
 * Receives how a screen's background load ended, chosen by kind. Kind 19: the report preview
 * shows its PDF ready and starts rendering its pages, or shows its error state.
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
        activity.reportFile = done.pdfFile;
        if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
        if (activity.progressPercentView != null) activity.progressPercentView.setVisibility(View.GONE);
        if (activity.titleView != null) activity.titleView.setText(R.string.report_preview_locked_hero_title);
        if (activity.messageView != null) activity.messageView.setText(R.string.report_preview_locked_hero_message);
        activity.updateActions();
        // The screen's second task renders the PDF's pages (TaggedDispatcher kind 18);
        // ProofCameraDispatcher shows them, or that the PDF opens outside the app.
        activity.pendingTask = activity.executor.render(new TaggedDispatcher(activity, done.pdfFile),
                new ProofCameraDispatcher(1, activity));
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.loadTask = null;
        activity.showError(throwable == null ? null : throwable.getMessage());
    }
}
