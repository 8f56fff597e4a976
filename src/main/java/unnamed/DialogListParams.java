package unnamed;

import android.content.DialogInterface;

/** A single-choice list for a dialog: labels (q), listener (s), checked position (v), single choice (u). */
public final class DialogListParams {
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
}
