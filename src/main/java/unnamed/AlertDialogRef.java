package unnamed;

import android.content.DialogInterface;

/** The dialog an alert's list rows act on. */
public final class AlertDialogRef {
    public final DialogInterface dialogInterface;

    public AlertDialogRef(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }
}
