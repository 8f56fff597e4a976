package unnamed;

import android.app.Dialog;

/** Owns a dialog and reacts when it is dismissed; the dialog is cleared once handled. */
public abstract class DialogDismissHandler {
    public Dialog dialog;

    /** Called with the owned dialog after it was dismissed. */
    public abstract void onDismiss(Dialog dialog);
}
