package unnamed;

import android.view.MenuItem;

/** A menu item that can be enabled and whose expanded action view can be collapsed. */
public interface MenuItemHandle extends MenuItem {
}
