package unnamed;

import android.content.Context;

/** The step note bottom sheet of the coverage review. */
public final class StepNoteBottomSheet extends BottomSheetDialog {
    public StepNoteBottomSheet(Context context) {
        super(context);
    }
}
