/*
 * Reacts to the start and end of a bar's show or hide animation, choosing what to do by a kind
 * code. On start, kind 1 fades the message and any visible action view in after a delay, and kind
 * 2 fades them out at once. On end, kinds 0 and 2 report the bar hidden and every other kind
 * reports it shown. Durations and the interpolator come from the owner's fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimListener extends AnimatorListenerAdapter {
    public final TransientBar owner;
    public final int kind;

    public SnackbarAnimListener(TransientBar owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // The second argument is not used.
    public SnackbarAnimListener(TransientBar owner, int ignored, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ViewPropertyAnimator delay;
        switch (this.kind) {
            case 1:
                final SnackbarContentLayout contentLayout = this.owner.contentLayout;
                final int totalDuration = this.owner.totalDuration;
                final int fadeInDuration = this.owner.fadeInDuration;
                // The delay is the total minus the fade-in, so the fade ends when the owner's
                // overall duration does; for example, a total of 250 and a fade-in of 150 start
                // the fade after 100 ms.
                final long fadeInDelay = totalDuration - fadeInDuration;
                contentLayout.getMessageView().setAlpha(0.0f);
                delay = contentLayout.getMessageView().animate().alpha(1.0f).setDuration((long)fadeInDuration).setInterpolator(this.owner.contentInterpolator).setStartDelay(fadeInDelay);
                delay.start();
                // A visibility of 0 is View.VISIBLE; a hidden action view keeps its alpha
                // untouched.
                if (contentLayout.getActionView().getVisibility() == 0) {
                    contentLayout.getActionView().setAlpha(0.0f);
                    contentLayout.getActionView().animate().alpha(1.0f).setDuration((long)fadeInDuration).setInterpolator(this.owner.contentInterpolator).setStartDelay(fadeInDelay).start();
                }
                return;

            case 2:
                final SnackbarContentLayout contentLayout2 = this.owner.contentLayout;
                final int fadeOutDuration = this.owner.fadeOutDuration;
                // Alpha is reset to 1 first, so the fade-out always starts fully opaque and begins
                // with no delay.
                contentLayout2.getMessageView().setAlpha(1.0f);
                contentLayout2.getMessageView().animate().alpha(0.0f).setDuration((long)fadeOutDuration).setInterpolator(this.owner.contentInterpolator).setStartDelay(0L).start();
                if (contentLayout2.getActionView().getVisibility() == 0) {
                    contentLayout2.getActionView().setAlpha(1.0f);
                    contentLayout2.getActionView().animate().alpha(0.0f).setDuration((long)fadeOutDuration).setInterpolator(this.owner.contentInterpolator).setStartDelay(0L).start();
                }
                return;

            default:
                // Other kinds do nothing on start beyond the adapter's default.
                super.onAnimationStart(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            // Kind 1 falls to the default branch, so it reports shown just like kind 3.
            case 3:
                owner.onShown();
                return;
            case 2:
            case 0:
                owner.onHidden();
                return;
            default:
                owner.onShown();
                return;
        }
    }
}
