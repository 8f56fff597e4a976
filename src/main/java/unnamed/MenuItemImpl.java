package unnamed;

import android.view.MenuItem;

/** A menu item as handed to presenters and callbacks. */
public final class MenuItemImpl {
    public final MenuItem item;

    public MenuItemImpl(MenuItem item) {
        this.item = item;
    }
}
