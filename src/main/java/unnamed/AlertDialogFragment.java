/*
 * Shows the dialog a caller stored in the public dialog field. If none is stored, it shows a bare
 * AlertDialog that is built once from the host activity and cached. Cancellation is passed to
 * cancelListener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {

    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public AlertDialog alertDialog;

    public AlertDialogFragment() {
    }

    public AlertDialogFragment(int i) {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            return dialog2;
        }
        // without a supplied dialog, fall back to an empty alert dialog
        setShowsDialog(false);
        // The built AlertDialog is kept in the field, so later calls return the same instance.
        // getActivity must be non-null at this point, which NullChecks enforces.
        if (this.alertDialog == null) {
            Activity activity = getActivity();
            NullChecks.checkNotNull(activity);
            this.alertDialog = new AlertDialog.Builder(activity).create();
        }
        return this.alertDialog;
    }
}
