package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;

/** Colours the delete dialog's confirm button as destructive once the dialog is shown. */
public final class DeleteDialogShowListener implements DialogInterface.OnShowListener {
    public final SessionHistoryActivity activity;
    public final AlertDialogHolder dialog;

    public DeleteDialogShowListener(SessionHistoryActivity activity, AlertDialogHolder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextColor(Color.rgb(0xB3, 0x26, 0x1E));
        }
    }
}
