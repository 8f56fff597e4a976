package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/** A view animator listener whose subclasses need no view argument; all hooks are optional. */
public abstract class AnimationListenerBase implements ViewPropertyAnimatorListener {
    @Override
    public final void onAnimationStart(View view) {
        onAnimationStart();
    }

    @Override
    public final void onAnimationEnd(View view) {
        onAnimationEnd();
    }

    @Override
    public final void onAnimationCancel(View view) {
        onAnimationCancel();
    }

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationCancel() {
    }
}
