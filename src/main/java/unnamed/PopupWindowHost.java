package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/** A popup window shown against an anchor view. */
public final class PopupWindowHost {
    public final PopupWindow popup;
    public final View anchorView;

    public PopupWindowHost(PopupWindow popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }
}
