/*
 * When a dialog is shown, puts the owner's sheet dialog's behavior into state 3, makes it skip the
 * collapsed state, and sets the window's soft input mode.
 */
package unnamed;

import android.content.DialogInterface;

public final class OnShowSoftInputListener implements DialogInterface.OnShowListener {

    public final DatePickerController owner;

    public OnShowSoftInputListener(DatePickerController owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        SheetDialog previewPhotoDialog = owner.dialog;
        // The behavior is created lazily, so it is ensured before each of the two calls on it.
        if (previewPhotoDialog.behavior == null) {
            previewPhotoDialog.ensureBehavior();
        }
        previewPhotoDialog.behavior.setState(3);
        if (previewPhotoDialog.behavior == null) {
            previewPhotoDialog.ensureBehavior();
        }
        previewPhotoDialog.behavior.setSkipCollapsed(true);
        // A dialog without a window keeps its behavior settings but gets no soft input mode.
        if (previewPhotoDialog.getWindow() != null) {
            // 16: resize the window for the soft keyboard
            previewPhotoDialog.getWindow().setSoftInputMode(16);
        }
    }
}
