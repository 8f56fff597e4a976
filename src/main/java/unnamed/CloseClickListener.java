package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.proof.ProofAttachmentPreviewActivity;

/**
 * Small deferred UI steps, chosen by kind: 15 hides the finished export progress, 28 restores the
 * attachment preview's horizontal scroll offset once the list is laid out, 29 closes the report
 * viewer dialog. Kind 21 marks an audio sink release, which has no listener to tell.
 */
public final class CloseClickListener implements Runnable {
    public final int kind;
    public final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                ExportResultActivity activity = (ExportResultActivity) target;
                if (activity.progressBar != null) {
                    activity.progressBar.setVisibility(View.GONE);
                }
                if (activity.progressPercentView != null) {
                    activity.progressPercentView.setVisibility(View.GONE);
                }
                return;
            }
            case 28: {
                ProofAttachmentPreviewActivity activity = (ProofAttachmentPreviewActivity) target;
                if (activity.horizontalScrollView != null) {
                    activity.horizontalScrollView.scrollTo(activity.savedScrollX, 0);
                }
                return;
            }
            case 29:
                ((AlertDialogHolder) target).dismiss();
                return;
            default:
                return;
        }
    }
}
