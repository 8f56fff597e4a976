/*
 * Forwards animator events to the host icon of a ClearTextEndIconDelegate, with mode choosing the
 * reaction. Mode 0 shows the icon when an animation starts, and mode 1 hides it when one ends. All
 * other events fall through to the adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallback extends AnimatorListenerAdapter
{
    public final ClearTextEndIconDelegate owner;
    /**
     * Only 0 and 1 have any effect; any other value leaves the listener inert.
     */
    public final int mode;

    public AnimatorCallback(final ClearTextEndIconDelegate owner, final int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.mode) {
            default: {
                super.onAnimationStart(animator);
                return;
            }
            case 0: {
                this.owner.host.setIconVisible(true);
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            default: {
                super.onAnimationEnd(animator);
                return;
            }
            case 1: {
                this.owner.host.setIconVisible(false);
                return;
            }
        }
    }
}
