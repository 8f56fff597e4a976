/*
 * Adapts either an action menu item view or an overflow button to the PopupForwardingListener base
 * class. The kind field is fixed by the constructor that was used, and it picks the branch in each
 * override. Kind 0 reads the item view's popup callback, item invoker and item data by field name
 * through ViewCompatHelper. Kind 1 goes through the overflow button's presenter to find, show or
 * hide the overflow popup.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemActionProvider extends PopupForwardingListener {
    /**
     * 0 for an ActionMenuItemView and 1 for an OverflowButton; each method casts view back to the
     * type that matches this value.
     */
    public final int kind;
    public final View view;

    public MenuItemActionProvider(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    /**
     * The base listener is attached to anchor while view keeps overflowButton, so the two
     * arguments may be different buttons.
     */
    public MenuItemActionProvider(OverflowButton overflowButton, OverflowButton anchor) {
        super(anchor);
        this.kind = 1;
        this.view = overflowButton;
    }

    @Override
    public final ShowablePopup getSubMenu() {
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
                // If the callback field is missing or of another type, the result is null and no
                // popup is returned.
                PopupProvider popupProvider = ViewCompatHelper.libraryField(actionMenuItemView, "mPopupCallback") instanceof PopupProvider provider ? provider : null;
                if (popupProvider != null) {
                    // The popup comes from the presenter's action-button popup helper, if the
                    // presenter has one.
                    PopupHelper popupHelper = ((PresenterPopupProvider) popupProvider).presenter.actionButtonPopup;
                    if (popupHelper != null) {
                        return popupHelper.getPopup();
                    }
                }
                return null;
            default:
                PopupHelper overflowPopup = ((OverflowButton) this.view).presenter.overflowPopup;
                if (overflowPopup != null) {
                    return overflowPopup.getPopup();
                }
                return null;
        }
    }

    @Override
    public final boolean performAction() {
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
                MenuItemInvoker itemInvoker = ViewCompatHelper.libraryField(actionMenuItemView, "mItemInvoker") instanceof MenuItemInvoker invoker ? invoker : null;
                // Returns true only when the invoker handled the item and the submenu popup is
                // showing afterwards. A plain item with no submenu therefore yields false.
                if (itemInvoker != null && itemInvoker.invoke((MenuItemImpl) ViewCompatHelper.libraryField(actionMenuItemView, "mItemData"))) {
                    ShowablePopup subMenu = getSubMenu();
                    if (subMenu != null && subMenu.isShowing()) {
                        return true;
                    }
                }
                return false;
            default:
                ((OverflowButton) this.view).presenter.showOverflow();
                return true;
        }
    }

    @Override
    public boolean collapseMenu() {
        switch (this.kind) {
            case 1:
                OverflowPresenter presenter = ((OverflowButton) this.view).presenter;
                // While pendingOpen is set, collapse is refused and the overflow stays as it is.
                if (presenter.pendingOpen != null) {
                    return false;
                }
                presenter.hideOverflow();
                return true;
            default:
                // Action items fall back to the base class behaviour.
                return super.collapseMenu();
        }
    }
}
