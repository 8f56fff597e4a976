package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds the first frame of the content view while the splash screen's keep-on-screen condition
 * (owner.extra, a SplashKeepCondition) is true; once it is false the listener removes itself and drawing goes on.
 */
public final class SplashScreenPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FilePair owner;
    public final View view;
    public final int kind;

    public SplashScreenPreDrawListener(FilePair owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        SplashKeepCondition condition = (SplashKeepCondition) owner.extra;
        if (condition != null && condition.shouldKeepOnScreen()) {
            return false;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
