package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that exposes its behavior and its cancel settings: cancelable, cancel on touch
 * outside, and whether the latter was read from the theme yet (cancelSet).
 */
public final class SheetDialog extends BottomSheetDialog {
    public BottomSheetBehavior behavior;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean cancelSet;

    public SheetDialog(Context context) {
        super(context);
    }

    /** Looks the sheet's behavior up once the content exists. */
    public final void ensureBehavior() {
        if (behavior == null) {
            behavior = getBehavior();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
        cancelSet = true;
    }
}
