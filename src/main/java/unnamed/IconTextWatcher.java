package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Tells the end icon delegate whether the field holds text after each change. */
public final class IconTextWatcher implements TextWatcher {
    private final TrailingIconLayout owner;

    public IconTextWatcher(TrailingIconLayout owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EndIconDelegate delegate = owner.getDelegate();
        if (delegate != null) {
            delegate.setEndIconActivated(s.length() > 0);
        }
    }
}
