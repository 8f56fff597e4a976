/*
 * Forwards a list item click to the item listener stored in the alert parameters, passing the
 * dialog interface and the clicked position. It then dismisses the dialog unless the parameters
 * mark the list as single-choice.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams params;
    public final AlertDialogRef dialog;
    public AlertItemClickListener(AlertParams params, AlertDialogRef dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int index, long id) {
        AlertParams params = this.params;
        DialogInterface.OnClickListener listener = params.itemClickListener;
        listener.onClick(this.dialog.dialogInterface, index);
        // A single-choice list stays open after the click; every other list closes.
        if (!params.isSingleChoice) {
            this.dialog.dialogInterface.dismiss();
        }
    }
}
