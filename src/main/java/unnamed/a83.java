package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds the first frame of the content view while the splash screen's keep-on-screen condition
 * (owner.extra, a ru1) is true; once it is false the listener removes itself and drawing goes on.
 */
public final class a83 implements ViewTreeObserver.OnPreDrawListener {
    public final FilePair owner;
    public final View view;
    public final int kind;

    public a83(FilePair owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        ru1 condition = (ru1) owner.extra;
        if (condition != null && condition.a()) {
            return false;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
