package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Message obtain = null;
        int i = this.kind;
        MenuItemImpl menuItemHandle = null;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((androidx.appcompat.view.ActionMode) obj).finish();
                return;
            case 1:
                ButtonHolder buttonHolder = (ButtonHolder) obj;
                Message positiveMessage;
                // Only the clicked button's message is used, and only if one is set.
                // Message.obtain copies it, so the stored template can be sent again on later
                // clicks.
                if (view == buttonHolder.positiveButton && (positiveMessage = buttonHolder.positiveMessage) != null) {
                    obtain = Message.obtain(positiveMessage);
                } else if (view == buttonHolder.negativeButton && buttonHolder.negativeMessage != null) {
                    obtain = Message.obtain(buttonHolder.negativeMessage);
                } else if (view == buttonHolder.neutralButton && buttonHolder.neutralMessage != null) {
                    obtain = Message.obtain(buttonHolder.neutralMessage);
                }
                if (obtain != null) {
                    obtain.sendToTarget();
                }
                // Sent on every click, even when no button message matched, so the handler always
                // receives code 1 with the dialog.
                buttonHolder.handler.obtainMessage(1, buttonHolder.dialog).sendToTarget();
                return;
            case 2:
                SheetDialog sheetDialog = (SheetDialog) obj;
                // Nothing happens unless the dialog is cancelable and currently showing.
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside attribute is read only once. cancelSet
                    // caches the answer in canceledOnTouchOutside, which defaults to true when the
                    // theme does not set the attribute.
                    if (!sheetDialog.cancelSet) {
                        TypedArray obtainStyledAttributes = sheetDialog.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // A TypedArray must be recycled once its values have been read.
                        obtainStyledAttributes.recycle();
                        sheetDialog.cancelSet = true;
                    }
                    if (sheetDialog.canceledOnTouchOutside) {
                        sheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) obj;
                ExpandedMenuPresenter expandedMenuPresenter = null; toolbar.collapseActionView(); // Toolbar keeps its presenter private; this collapses the expanded view itself.
                if (expandedMenuPresenter != null) {
                    menuItemHandle = expandedMenuPresenter.currentExpandedItem;
                }
                if (menuItemHandle != null) {
                    menuItemHandle.collapseActionView();
                    return;
                }
                return;
        }
    }
}
