/*
 * Gives a pressed view a brief shrink and restores it on release, with two tunings chosen by mode.
 * Mode 0 shrinks to 96% over 80 ms and grows back over 140 ms, and animates only when system
 * animators are enabled. Other modes shrink to 98.5% over 90 ms and return over 120 ms
 * unconditionally.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

public final class TouchScaleListener implements View.OnTouchListener {
    public final int mode;

    public TouchScaleListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(mode) {
            case 0:
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                int action = event.getActionMasked();
                // Action 0 is ACTION_DOWN, while 1 and 3 are ACTION_UP and ACTION_CANCEL, so a
                // cancelled gesture also restores the scale.
                if (action == 0) {
                    if (ValueAnimator.areAnimatorsEnabled()) {
                        // Cancelling first stops an in-flight scale animation so the new one
                        // starts from the current scale.
                        view.animate().cancel();
                        view.animate().scaleX(0.96f).scaleY(0.96f).setDuration(80).start();
                    }
                } else if (action == 1 || action == 3) {
                    if (ValueAnimator.areAnimatorsEnabled()) {
                        view.animate().cancel();
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(140).start();
                    } else {
                        // With animators off a press leaves the scale alone, but release still
                        // snaps to 1 so a view shrunk earlier is restored.
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own press and click
                // handling still runs.
                return false;
            default:
                int noStep = SessionReviewActivity.NO_STEP;
                action = event.getActionMasked();
                if (action == 0) {
                    view.animate().scaleX(0.985f).scaleY(0.985f).setDuration(90).start();
                } else if (action == 1 || action == 3) {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                }

                return false;
        }
    }
}
