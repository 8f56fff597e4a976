package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/** Keeps a popup in place while its anchor is laid out again; dismisses it once the anchor is gone. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PopupWindowHost host;

    public LayoutListener(PopupWindowHost host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        PopupWindow popup = host.popup;
        if (!popup.isShowing()) {
            return;
        }
        if (!host.anchorView.isAttachedToWindow() || !host.anchorView.isShown()) {
            popup.dismiss();
        } else {
            popup.update(host.anchorView, popup.getWidth(), popup.getHeight());
        }
    }
}
