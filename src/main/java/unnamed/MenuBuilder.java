package unnamed;

import android.content.Context;
import android.view.MenuItem;

/**
 * The menu model of popups and action modes; builds on AppCompat's MenuBuilder and adds item
 * actions performed on behalf of this app's presenters.
 */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }

    /**
     * Performs the item's action (listener, intent or sub-menu). Flag 4 keeps the presenting popup
     * open; otherwise it is dismissed through the menu's close.
     */
    public boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags) {
        return performItemAction(item, flags);
    }
}
