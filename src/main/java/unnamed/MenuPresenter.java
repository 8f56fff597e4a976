package unnamed;

import android.content.Context;

/** Shows a menu; told the menu it presents and when a sub-menu is picked. */
public interface MenuPresenter {
    void initMenu(Context context, MenuBuilder menu);

    boolean onSubMenuSelected(MenuItemImpl item);
}
