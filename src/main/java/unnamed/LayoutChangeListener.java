package unnamed;

import android.view.View;

/**
 * Reruns padding updaters when a bottom bar changes height, so the content above keeps clear of
 * it; the root is then asked for a new insets pass.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final View root;
    public final Runnable[] updaters;

    public LayoutChangeListener(View root, Runnable[] updaters) {
        this.root = root;
        this.updaters = updaters;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top == oldBottom - oldTop) {
            return;
        }
        for (Runnable updater : updaters) {
            if (updater != null) {
                updater.run();
            }
        }
        ViewInsetsRequester.requestApplyInsets(root);
    }
}
