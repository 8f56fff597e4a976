package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public LayoutPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.layout = coordinatorLayout;
    }

    /**
     * Returning true lets every pending draw proceed.
     */
    @Override
    public final boolean onPreDraw() {
        this.layout.q(0);
        return true;
    }
}
