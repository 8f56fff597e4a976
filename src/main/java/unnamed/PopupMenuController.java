package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/** A popup menu under an anchor view: callers fill menu, set itemClickListener, then show(). */
public final class PopupMenuController {
    public final Context context;
    public final View anchor;
    public final MenuModel menu;
    public MenuItem.OnMenuItemClickListener itemClickListener;

    public PopupMenuController(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.menu = new MenuModel(context);
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                return itemClickListener != null && itemClickListener.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder m) {
            }
        });
    }

    public void show() {
        new MenuPopupHelper(context, menu, anchor).show();
    }
}
