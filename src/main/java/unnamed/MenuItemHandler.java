package unnamed;

import android.view.MenuItem;

/** Handles a click on a popup or toolbar menu item. */
public interface MenuItemHandler {
    void onMenuItemClick(MenuItem item);
}
