package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener chosen by kind. Kind 7 advances a ProgressAnimationController at each
 * repeat: the next state and the next indicator colour for every segment.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public IndexedAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {
            default: {
                ProgressAnimationController controller = (ProgressAnimationController) target;
                int[] colors = controller.config.indicatorColors;
                controller.state++;
                int color = colors[controller.state % colors.length];
                for (Object o : controller.segments) {
                    ((ActiveSegment) o).color = color;
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            default:
                ((ProgressAnimationController) target).animating = false;
                return;
        }
    }
}
