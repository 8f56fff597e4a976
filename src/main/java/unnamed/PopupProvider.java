package unnamed;

/** Gives the popup an action item opens, if any. */
public interface PopupProvider {
    ShowablePopup getPopup();
}
