/*
 * Forwards dismiss events to handler.onDismiss with the handler's own stored dialog, not the
 * callback's DialogInterface; nothing is forwarded while that field is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissForwarder implements DialogInterface.OnDismissListener {
    public final DialogDismissHandler handler;

    public DialogDismissForwarder(DialogDismissHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Dialog dialog = this.handler.dialog;
        if (dialog != null) {
            this.handler.onDismiss(dialog);
        }
    }
}
