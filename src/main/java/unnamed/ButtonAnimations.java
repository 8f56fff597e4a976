package unnamed;

import android.view.animation.DecelerateInterpolator;

/** Shared interpolators of button animations. */
public final class ButtonAnimations {
    public static final DecelerateInterpolator DECELERATE = new DecelerateInterpolator();

    private ButtonAnimations() {
    }
}
