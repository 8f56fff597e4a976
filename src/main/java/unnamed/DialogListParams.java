package unnamed;

import android.content.DialogInterface;

/** A single-choice list for a dialog: labels (q), listener (s), checked position (v), single choice (u). */
public final class DialogListParams {
    public CharSequence[] q;
    public DialogInterface.OnClickListener s;
    public int v = -1;
    public boolean u;
}
