package unnamed;

import android.content.Context;

/** The app's bottom sheet dialog (Material BottomSheetDialog). */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
