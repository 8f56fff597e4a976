package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/** A built alert dialog; adds its buttons and the show listener to the handle. */
public class AlertDialogHolder extends DialogHandle {
    public final AlertDialog alertDialog;

    public AlertDialogHolder(AlertDialog alertDialog) {
        super(alertDialog);
        this.alertDialog = alertDialog;
    }

    /** One of DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; shown dialogs only. */
    public Button getButton(int which) {
        return alertDialog.getButton(which);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        alertDialog.setOnShowListener(listener);
    }
}
