package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar used as a window's action bar, with the window callback its menu panels report to.
 * It is its own toolbar wrapper.
 */
public final class ActionModeWindow {
    public final Toolbar toolbar;
    public final Window.Callback callback;
    public final ActionModeWindow toolbarWrapper = this;

    public ActionModeWindow(Toolbar toolbar, Window.Callback callback) {
        this.toolbar = toolbar;
        this.callback = callback;
    }
}
