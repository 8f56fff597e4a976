package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Cleans up when an action mode view has faded out (kind 2; the owner's secondary is the
 * CompatDelegate): the view is hidden, its popup dismissed and the finished animator dropped.
 */
public final class AnimatorEndCallback extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final ProofPackageStore owner;

    public AnimatorEndCallback(int kind, ProofPackageStore owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        CompatDelegate delegate = (CompatDelegate) owner.secondary;
        if (delegate.actionModeView != null) {
            delegate.actionModeView.setVisibility(View.GONE);
        }
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        } else if (delegate.actionModeView != null && delegate.actionModeView.getParent() instanceof View) {
            ((View) delegate.actionModeView.getParent()).requestApplyInsets();
        }
        if (delegate.fadeAnimator != null) {
            delegate.fadeAnimator.setListener(null);
        }
        delegate.fadeAnimator = null;
        if (delegate.subDecor != null) {
            delegate.subDecor.requestApplyInsets();
        }
    }
}
