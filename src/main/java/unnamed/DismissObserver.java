package unnamed;

import android.app.Dialog;
import androidx.lifecycle.LifecycleOwner;

/**
 * Closes a dialog when its screen is destroyed, so it never leaks the window (kind 0: the report
 * viewer dialog).
 */
public final class DismissObserver implements ObserverHandle {
    public final int kind;
    public final Dialog dialog;

    public DismissObserver(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
