package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Presenter of a toolbar's expanded action view; knows the item currently expanded. */
public final class ExpandedMenuPresenter {
    public MenuItemImpl currentExpandedItem;

    /** Collapses the expanded item, if any; returns whether one was collapsed. */
    public boolean collapse() {
        MenuItemImpl item = currentExpandedItem;
        currentExpandedItem = null;
        return item != null && item.collapseActionView();
    }
}
