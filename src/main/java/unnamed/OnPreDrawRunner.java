/*
 * Runs an action once, just before the view's next draw, then unregisters itself. install
 * registers the runner as both a pre-draw and an attach-state listener. observer tracks the view's
 * ViewTreeObserver and is refreshed on attach, since a view's observer can change. onPreDraw and
 * detach both remove both listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawRunner implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {
    public final View view;
    public final Runnable action;
    public ViewTreeObserver observer;

    public static void install(View view, Runnable action) {
        if (view == null) {
            // A null view is reported through Assertions.fail and nothing is installed.
            Assertions.fail("view == null");
            return;
        }
        OnPreDrawRunner preDrawRunner = new OnPreDrawRunner(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawRunner);
        view.addOnAttachStateChangeListener(preDrawRunner);
    }

    public OnPreDrawRunner(View view, Runnable action) {
        this.view = view;
        observer = view.getViewTreeObserver();
        this.action = action;
    }

    @Override
    public boolean onPreDraw() {
        // A dead observer can't be modified, so removal then goes through the view's current
        // observer.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
        action.run();
        // Returning true lets the current draw pass go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
