package unnamed;

/** Invokes a menu item; returns whether it was handled. */
public interface MenuItemInvoker {
    boolean invoke(MenuItemImpl item);
}
