package unnamed;

import android.content.Context;

/** The step note bottom sheet of the coverage review. */
public final class cw extends BottomSheetDialog {
    public cw(Context context) {
        super(context);
    }
}
