/*
 * Runs the toggle each time the window gains focus; losing focus does nothing.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final ToggleRunnable runnable;
    public WindowFocusListener(ToggleRunnable r) { this.runnable = r; }
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) { runnable.run(); }
    }
}
