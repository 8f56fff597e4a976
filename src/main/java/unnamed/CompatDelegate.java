package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * The action mode part of an activity's compat delegate: the window, the content root
 * (subDecor), the action mode with its view, popup and fade animation, and the back callback
 * that finishes the mode.
 */
public final class CompatDelegate {
    public final Window window;
    public final ViewGroup subDecor;
    public SupportActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewAnimator fadeAnimator;
    private Object backCallback;

    public CompatDelegate(Window window, ViewGroup subDecor) {
        this.window = window;
        this.subDecor = subDecor;
    }

    /** Registers a back callback while an action mode is shown, and removes it after. */
    public final void refreshBackCallback() {
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = window.getOnBackInvokedDispatcher();
        if (actionMode != null && backCallback == null) {
            OnBackInvokedCallback callback = () -> {
                if (actionMode != null) {
                    actionMode.finish();
                }
            };
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
            backCallback = callback;
        } else if (actionMode == null && backCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) backCallback);
            backCallback = null;
        }
    }
}
