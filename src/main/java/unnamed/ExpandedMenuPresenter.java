package unnamed;

/** Presenter of a toolbar's expanded action view; knows the item currently expanded. */
public final class ExpandedMenuPresenter {
    public MenuItemHandle currentExpandedItem;

    /** Collapses the expanded item, if any; returns whether one was collapsed. */
    public boolean collapse() {
        MenuItemHandle item = currentExpandedItem;
        currentExpandedItem = null;
        return item != null && item.collapseActionView();
    }
}
