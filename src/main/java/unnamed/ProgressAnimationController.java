/*
 * Drives an indeterminate progress animation. A lazily created ObjectAnimator sweeps the
 * animationFraction property from 0 to 1 every 333 ms and repeats forever. Each start or reset
 * puts every segment back to the first indicator colour and half the configured gap. Callback
 * registration and cancel requests are accepted but do nothing.
 */
package unnamed;

import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class ProgressAnimationController extends ReceiverBase {
    public static final IndexedProperty ANIMATION_FRACTION = new IndexedProperty(6, Float.class, "animationFraction");
    public final ProgressSpec config;
    public final TaskGroup tasks;
    public ObjectAnimator animator;
    public boolean animating;
    public float fraction;
    public int state = 1;

    public ProgressAnimationController(ProgressSpec config) {
        super(3);
        this.config = config;
        this.tasks = new TaskGroup(1);
    }

    @Override
    public final void cancelAnimation() {
        ObjectAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void registerCallback(AnimationCallback showListener) {
    }

    @Override
    public final void startAnimation() {
        // The animator is built once and reused, so its listener is added only on the first start.
        if (this.animator == null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, new float[]{0.0F, 1.0F});
            this.animator = objectAnimator;
            objectAnimator.setDuration(333L);
            // A null interpolator gives linear interpolation, and a repeat count of -1 is
            // ValueAnimator.INFINITE, so the animator never ends on its own.
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new IndexedAnimatorListener(7, this));
        }

        resetProgress();
        this.animator.start();
    }

    @Override
    public final void requestCancel() {
    }

    @Override
    public final void unregisterCallback() {
    }

    @Override
    public final void resetAnimation() {
        resetProgress();
    }

    public final void resetProgress() {
        this.animating = true;
        this.state = 1;

        // Segments come from the base class list and each must be an ActiveSegment; with a
        // configured gap of 8, each segment gets 4.
        ArrayList list = (ArrayList) this.segments;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ActiveSegment segmentState = (ActiveSegment) list.get(i);
            segmentState.color = this.config.indicatorColors[0];
            segmentState.gapSize = this.config.gapSize / 2;
        }
    }
}
