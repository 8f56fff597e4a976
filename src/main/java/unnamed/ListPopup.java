package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

/** A menu shown as a plain list popup anchored to a view. */
public final class ListPopup extends MenuPopup implements ShowablePopup {
    private final Context context;
    private final ListPopupWindow popup;
    private MenuAdapter adapter;
    private boolean forceShowIcon;
    private int dropDownWidth = -1;

    public ListPopup(Context context) {
        this.context = context;
        this.popup = new ListPopupWindow(context);
        popup.setOnItemClickListener(this);
    }

    @Override
    public void setForceShowIcon(boolean force) {
        forceShowIcon = force;
        if (adapter != null) {
            adapter.forceShowIcon = force;
        }
    }

    @Override
    public void setHorizontalOffset(int horizontalOffset) {
        popup.setHorizontalOffset(horizontalOffset);
    }

    @Override
    public void setModal(boolean modal) {
        popup.setModal(modal);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    @Override
    public void setAnchorView(View anchor) {
        popup.setAnchorView(anchor);
    }

    @Override
    public void setVerticalOffset(int verticalOffset) {
        popup.setVerticalOffset(verticalOffset);
    }

    @Override
    public void setDropDownWidth(int width) {
        dropDownWidth = width;
    }

    @Override
    public void setMenuAdapter(MenuBuilder menu) {
        adapter = new MenuAdapter(menu);
        adapter.forceShowIcon = forceShowIcon;
        popup.setAdapter(adapter);
    }

    /** Shows the list; without a set width it is as wide as its widest row. */
    @Override
    public void show() {
        if (adapter != null) {
            int maxWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
            popup.setContentWidth(dropDownWidth > 0 ? dropDownWidth : measureContentWidth(adapter, context, maxWidth));
        }
        popup.show();
    }

    @Override
    public void dismiss() {
        popup.dismiss();
    }

    @Override
    public boolean isShowing() {
        return popup.isShowing();
    }

    @Override
    public ListView getListView() {
        return popup.getListView();
    }
}
