package unnamed;

import android.content.Context;
import android.view.MenuItem;

/** A popup's menu with the two add forms its callers use (a title resource or a text). */
public final class MenuModel extends MenuItems {
    public MenuModel(Context context) {
        super(context);
    }

    public MenuItem addItem(int groupId, int itemId, int order, CharSequence title) {
        return add(groupId, itemId, order, title);
    }
}
