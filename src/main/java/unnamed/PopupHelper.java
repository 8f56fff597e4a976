package unnamed;

import android.content.Context;
import android.view.View;

/** Builds, on first use, the list popup of a menu anchored to a view. */
public final class PopupHelper {
    private final Context context;
    private final MenuBuilder menu;
    private final View anchor;
    private ListPopup popup;

    public PopupHelper(Context context, MenuBuilder menu, View anchor) {
        this.context = context;
        this.menu = menu;
        this.anchor = anchor;
    }

    public ShowablePopup getPopup() {
        if (popup == null) {
            popup = new ListPopup(context);
            popup.setMenuAdapter(menu);
            popup.setAnchorView(anchor);
            popup.setModal(true);
        }
        return popup;
    }
}
