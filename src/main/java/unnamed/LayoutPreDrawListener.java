/*
 * Pre-draw hook that makes a CoordinatorLayout notify dependents of every child before each frame
 * is drawn.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public LayoutPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.layout = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        for (int i = 0; i < layout.getChildCount(); i++) layout.dispatchDependentViewsChanged(layout.getChildAt(i)); // pre-draw pass: tell behaviors of views whose dependencies moved
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
