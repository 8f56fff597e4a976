package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** A dialog builder with a single-choice list set through its params (choiceParams); withTitle sets the title, withNegativeButton the cancel button. */
public final class ChoiceDialogBuilder extends DialogBuilder {
    public final DialogListParams choiceParams = new DialogListParams();

    public ChoiceDialogBuilder(Context context) {
        super(context);
    }

    public ChoiceDialogBuilder withTitle(int titleId) {
        setTitle(titleId);
        return this;
    }

    public ChoiceDialogBuilder withNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogHolder create() {
        if (choiceParams.items != null) {
            if (choiceParams.isSingleChoice) {
                builder.setSingleChoiceItems(choiceParams.items, choiceParams.checkedItem, choiceParams.onClickListener);
            } else {
                builder.setItems(choiceParams.items, choiceParams.onClickListener);
            }
        }
        return super.create();
    }
}
