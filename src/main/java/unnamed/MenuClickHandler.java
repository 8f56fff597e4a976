package unnamed;

import android.view.MenuItem;

/** Handles a click on a menu item. */
public interface MenuClickHandler {
    void onMenuItemClick(MenuItem item);
}
