package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The parts of an alert dialog set straight on its builder: title, message and a list of items
 * with the listener that gets the chosen index, and the listeners told when the dialog is cancelled or closes.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnClickListener itemListener;
    public boolean isSingleChoice;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
