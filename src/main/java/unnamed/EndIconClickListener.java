package unnamed;

import android.text.Editable;
import android.view.View;

/** Click on an end icon; kind 0 clears the text of the clear-text delegate's field. */
public final class EndIconClickListener implements View.OnClickListener {
    public final int kind;
    public final ClearTextEndIconDelegate owner;

    public EndIconClickListener(int kind, ClearTextEndIconDelegate owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default: {
                if (owner.editText == null) {
                    return;
                }
                Editable text = owner.editText.getText();
                if (text != null) {
                    text.clear();
                }
                owner.host.updateIconState(false);
                return;
            }
        }
    }
}
