package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** A dialog builder with a single-choice list set through its params (a); i sets the title, c the cancel button. */
public final class ChoiceDialogBuilder extends DialogBuilder {
    public final DialogListParams a = new DialogListParams();

    public ChoiceDialogBuilder(Context context) {
        super(context);
    }

    public ChoiceDialogBuilder i(int titleId) {
        setTitle(titleId);
        return this;
    }

    public ChoiceDialogBuilder c(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogHolder create() {
        if (a.q != null) {
            if (a.u) {
                builder.setSingleChoiceItems(a.q, a.v, a.s);
            } else {
                builder.setItems(a.q, a.s);
            }
        }
        return super.create();
    }
}
