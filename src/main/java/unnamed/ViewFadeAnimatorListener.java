/*
 * Drives view state from a ValueAnimator. Each frame's animated value must be a Float. Depending
 * on mode, it either becomes the alpha of up to four views in FadeTargetViews or is passed to that
 * object's applyProgress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewFadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final FadeTargetViews target;

    public ViewFadeAnimatorListener(FadeTargetViews fadeTargetViews, int i) {
        this.mode = i;
        this.target = fadeTargetViews;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Mode 0, and any mode other than 1 or 2, shares this fade branch, which skips views that
        // are null.
        switch (this.mode) {
            case 0:
            default:
                // A non-Float animated value, such as one from ValueAnimator.ofInt, throws
                // ClassCastException here.
                float floatValue = ((Float) animatedValue).floatValue();
                FadeTargetViews fadeTargetViews = this.target;
                View headerView = fadeTargetViews.headerView;
                if (headerView != null) {
                    headerView.setAlpha(floatValue);
                }
                View bodyView = fadeTargetViews.bodyView;
                if (bodyView != null) {
                    bodyView.setAlpha(floatValue);
                }
                View footerView = fadeTargetViews.footerView;
                if (footerView != null) {
                    footerView.setAlpha(floatValue);
                }
                View overlayView = fadeTargetViews.overlayView;
                if (overlayView != null) {
                    overlayView.setAlpha(floatValue);
                    return;
                }
                return;
            // Modes 1 and 2 behave identically; both hand the animated value to applyProgress.
            case 1:
                this.target.applyProgress(((Float) animatedValue).floatValue());
                return;
            case 2:
                this.target.applyProgress(((Float) animatedValue).floatValue());
                return;
        }
    }
}
