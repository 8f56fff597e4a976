package unnamed;

import android.content.Intent;
import android.view.View;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;

/**
 * Clicks on the step photo review, chosen by kind: 0 is the toolbar's back arrow, 1 retakes the
 * step by returning to the capture screen at this step.
 */
public final class StepReviewClickListener implements View.OnClickListener {
    public final StepPhotoReviewActivity activity;
    public final int kind;

    public StepReviewClickListener(StepPhotoReviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("extra_session_id", activity.sessionId);
        intent.putExtra("extra_step_index", activity.stepIndex);
        if (activity.sessionStore != null) {
            intent.putExtra("extra_session_name", activity.sessionStore.getSessionName());
        }
        // Reuses a capture screen already in the task instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
