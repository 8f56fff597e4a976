package unnamed;

/**
 * Presents the overflow items of an action bar menu: the overflow popup, the popup of a clicked
 * action button, and an open that is posted but not yet run.
 */
public final class OverflowPresenter {
    public PopupHelper overflowPopup;
    public PopupHelper actionButtonPopup;
    /** The posted open of the overflow popup; null once it has run. */
    public Runnable pendingOpen;

    public OverflowPresenter(PopupHelper overflowPopup) {
        this.overflowPopup = overflowPopup;
    }

    /** Shows the overflow popup unless it is showing or an open is already pending. */
    public boolean showOverflow() {
        if (overflowPopup == null || pendingOpen != null || overflowPopup.getPopup().isShowing()) {
            return false;
        }
        overflowPopup.getPopup().show();
        return true;
    }

    /** Dismisses the overflow popup; returns whether it was showing. */
    public boolean hideOverflow() {
        if (overflowPopup != null && overflowPopup.getPopup().isShowing()) {
            overflowPopup.getPopup().dismiss();
            return true;
        }
        return false;
    }
}
