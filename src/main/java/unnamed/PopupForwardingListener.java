package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

/**
 * Lets a press on a view that opens a popup drag straight into the popup's list: a long press
 * performs the action and, once the popup shows, touches are forwarded to it.
 */
public abstract class PopupForwardingListener extends ForwardingListener {
    protected PopupForwardingListener(View src) {
        super(src);
    }

    /** The popup the touches go to, or null when none is open. */
    public abstract ShowablePopup getSubMenu();

    /** Opens the popup; returns whether forwarding may start. */
    public abstract boolean performAction();

    /** Closes the popup when forwarding stops; returns whether it was closed. */
    public boolean collapseMenu() {
        ShowablePopup popup = getSubMenu();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final ShowableListMenu getPopup() {
        return getSubMenu();
    }

    @Override
    protected final boolean onForwardingStarted() {
        return performAction();
    }

    @Override
    protected final boolean onForwardingStopped() {
        return collapseMenu();
    }
}
