package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/** Animates one view's properties (AndroidX ViewPropertyAnimatorCompat). */
public final class ViewAnimator {
    public final View view;
    public final ViewPropertyAnimatorCompat animator;

    public ViewAnimator(View view) {
        this.view = view;
        this.animator = ViewCompat.animate(view);
    }

    public final ViewAnimator alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public final ViewAnimator setListener(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }

    public final void cancel() {
        animator.cancel();
    }
}
