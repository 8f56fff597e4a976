package unnamed;

import android.content.Intent;
import android.view.View;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;

/**
 * A click on one step row. On the setup screen both the row (kind 0) and its edit button (kind 1)
 * open the step dialog. On the session review a thumbnail (kind 0) opens the step's photos full
 * screen, and the row (kind 1) opens the step's photo review.
 */
public final class StepClickListener implements View.OnClickListener {
    public final Object host;
    public final int stepIndex;
    public final int kind;

    public StepClickListener(Object host, int stepIndex, int kind) {
        this.host = host;
        this.stepIndex = stepIndex;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof InspectionSetupActivity) {
            ((InspectionSetupActivity) host).showStepDialog(stepIndex);
            return;
        }
        SessionReviewActivity activity = (SessionReviewActivity) host;
        Intent intent;
        switch (kind) {
            case 0:
                intent = new Intent(activity, PhotoPreviewActivity.class);
                intent.putExtra("extra_preview_scope", "step_only");
                intent.putExtra("extra_start_index", 0);
                break;
            default:
                intent = new Intent(activity, StepPhotoReviewActivity.class);
        }
        intent.putExtra("extra_session_id", activity.sessionId);
        intent.putExtra("extra_step_index", stepIndex);
        activity.startActivity(intent);
    }
}
