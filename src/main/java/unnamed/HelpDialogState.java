package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The state behind the proof layer dialog: where new settings go (listener), whether the extra
 * location option may be shown, how dialogs are built and shown, the open dialog and a one-shot
 * pending action.
 */
public class HelpDialogState {
    public final Context context;
    public final Consumer<ProofLayerSettings> listener;
    public final BooleanSupplier extraOptionAvailable;
    public final UiDispatcher dispatcher;
    public final Supplier<?> dialogBuilder;
    public DialogHandle dialog;
    public Runnable pendingAction;
    public boolean consumed;
    public Runnable onRefresh;

    public HelpDialogState(Context context, Consumer<ProofLayerSettings> listener, BooleanSupplier extraOptionAvailable,
                           UiDispatcher dispatcher, Supplier<?> dialogBuilder) {
        this.context = context;
        this.listener = listener;
        this.extraOptionAvailable = extraOptionAvailable;
        this.dispatcher = dispatcher;
        this.dialogBuilder = dialogBuilder;
    }

    /** A timestamp format's label: the current time written in that format. */
    public String getLabel(int format) {
        return DateTextFormatter.format(new Date(), format, Locale.getDefault());
    }

    /** Rebuilds the open dialog's content, e.g. after the location permission changed. */
    public void refresh() {
        if (onRefresh != null && dialog != null && dialog.isShowing()) {
            onRefresh.run();
        }
    }
}
