package unnamed;

import android.animation.ValueAnimator;

/** Applies an animated value to the end icon: kind 0 its alpha, kind 1 its scale. */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final EndIconDelegate owner;
    public final int kind;

    public AnimatorUpdateHandler(EndIconDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 0:
                owner.endIconView.setAlpha(value);
                return;
            default:
                owner.endIconView.setScaleX(value);
                owner.endIconView.setScaleY(value);
                return;
        }
    }
}
