package unnamed;

import android.content.Context;

/**
 * An alert dialog builder whose params may also be reached under the name context, as some
 * callers do; everything else is AlertDialogBuilder's.
 */
public class AlertBuilder extends AlertDialogBuilder {
    public final AlertParams context;

    public AlertBuilder(Context context) {
        super(context);
        this.context = params;
    }
}
