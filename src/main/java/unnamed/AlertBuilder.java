package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A Material alert dialog builder whose title, message and item list may also be set through
 * its public params; create() applies them before building.
 */
public class AlertBuilder extends MaterialAlertDialogBuilder {
    public final AlertParams params;
    public final AlertParams context;

    public AlertBuilder(Context context) {
        super(context);
        this.params = new AlertParams(getContext());
        this.context = params;
    }

    @Override
    public AlertDialog create() {
        if (params.title != null) {
            super.setTitle(params.title);
        }
        if (params.message != null) {
            super.setMessage(params.message);
        }
        if (params.items != null) {
            DialogInterface.OnClickListener listener = params.itemClickListener != null ? params.itemClickListener : params.itemListener;
            super.setItems(params.items, listener);
        }
        return super.create();
    }
}
