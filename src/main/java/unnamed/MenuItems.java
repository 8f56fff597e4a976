package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** A menu built in code for a popup anchored on a view. */
public class MenuItems extends MenuBuilder {
    public MenuItems(Context context) {
        super(context);
    }
}
