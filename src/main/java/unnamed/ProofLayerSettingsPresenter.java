package unnamed;

import android.content.Context;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** The proof layer dialog's presenter; its builder supplier is the state's, under the name the format picker reads. */
public final class ProofLayerSettingsPresenter extends HelpDialogState {
    public final Supplier<?> dialogBuilderRef;

    public ProofLayerSettingsPresenter(Context context, Consumer<ProofLayerSettings> listener, BooleanSupplier extraOptionAvailable,
                                       UiDispatcher dispatcher, Supplier<?> dialogBuilder) {
        super(context, listener, extraOptionAvailable, dispatcher, dialogBuilder);
        this.dialogBuilderRef = dialogBuilder;
    }
}
