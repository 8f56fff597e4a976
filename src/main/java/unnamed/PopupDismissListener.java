/*
 * Stops a layout listener once its popup window closes: on dismissal it removes the listener from
 * the ViewTreeObserver of the host's anchor view, and skips the call if no observer is returned.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final LayoutListener listener;
    public final PopupWindowHost owner;

    public PopupDismissListener(PopupWindowHost popupWindowHost, LayoutListener popupListener) {
        this.owner = popupWindowHost;
        this.listener = popupListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver observer = this.owner.anchorView.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(this.listener);
        }
    }
}
