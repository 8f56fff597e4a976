package unnamed;

import android.content.DialogInterface;

/** A single-choice list for a dialog: labels (items), listener (onClickListener), checked position (checkedItem), single choice (isSingleChoice). */
public final class DialogListParams {
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
}
