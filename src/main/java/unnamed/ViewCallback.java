package unnamed;

/** Told when an item of a presented menu is selected; returns whether it was handled. */
public interface ViewCallback {
    boolean onMenuItemSelected(MenuItemImpl item);
}
