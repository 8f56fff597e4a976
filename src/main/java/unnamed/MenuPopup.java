/*
 * Shared base for menu popups. It supplies a static helper that measures the widest item view an
 * adapter produces, and routes a clicked list item back to its menu, with a flag that depends on
 * whether this popup is a ListPopup. Menu initialization does nothing, and item or submenu
 * selection is declined by returning false. Placement and behavior are set through the abstract
 * setters that subclasses implement.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup implements MenuPresenter, ViewCallback, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    /**
     * Intentionally empty; a subclass cannot override it because it is final.
     */
    @Override
    public final void initMenu(Context context, MenuBuilder menu) {
    }

    /**
     * Measures each item view with unspecified size specs and returns the widest one. It returns
     * maxContentWidth as soon as one item reaches it, without measuring the rest. An empty adapter
     * gives 0.
     */
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxContentWidth) {
        int adapterCount = adapter.getCount();
        FrameLayout parentPlaceholder = null;
        View itemView = null;
        int maxChildWidth = 0;

        int itemType = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < adapterCount; ++i) {
            int positionType = adapter.getItemViewType(i);
            // A recycled view is reused only while the view type stays the same; when the type
            // changes, null is passed so the adapter does not get a view of another type.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // One placeholder parent is created lazily and reused for every getView call.
            if (parentPlaceholder == null) {
                parentPlaceholder = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, parentPlaceholder);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            int maybeChildWidth = itemView.getMeasuredWidth();
            // For example, with a maximum of 300, widths 120, 310 and 90 return 300 at the second
            // item.
            if (maybeChildWidth >= maxContentWidth) {
                return maxContentWidth;
            } else if (maybeChildWidth > maxChildWidth) {
                maxChildWidth = maybeChildWidth;
            }
        }

        return maxChildWidth;
    }

    public abstract void setForceShowIcon(boolean force);

    @Override
    public final boolean onMenuItemSelected(MenuItemImpl menuItem) {
        return false;
    }

    public abstract void setHorizontalOffset(int horizontalOffset);

    public abstract void setModal(boolean modal);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setAnchorView(View anchor);

    public abstract void setVerticalOffset(int verticalOffset);

    public abstract void setDropDownWidth(int width);

    public abstract void setMenuAdapter(MenuBuilder adapter);

    @Override
    public final boolean onSubMenuSelected(MenuItemImpl menuItem) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ListAdapter listAdapter = (ListAdapter) parent.getAdapter();

        MenuAdapter menuAdapter;
        // A header or footer wrapper is unwrapped to reach the menu adapter, while the item itself
        // is still taken from the outer adapter, because the click position counts header rows.
        if (listAdapter instanceof HeaderViewListAdapter) {
            menuAdapter = (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) listAdapter;
        }

        MenuItem item = (MenuItem) listAdapter.getItem(position);
        // The flag is 4 for a ListPopup and 0 otherwise.
        byte flags = (byte) (!(this instanceof ListPopup) ? 0 : 4);
        menuAdapter.menu.performItemAction(item, this, flags);
    }
}
