/*
 * Keeps TrailingIconLayout's listeners on the EditText currently held by a TextInputLayout. When
 * the field changes, the text watcher and the delegate's focus listener leave the old field and
 * the watcher joins the new one. The delegate is then told about the new field and refreshed.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinder {

    public final TrailingIconLayout owner;

    public TextInputBinder(TrailingIconLayout owner) {
        this.owner = owner;
    }

    public final void onEditTextAttached(TextInputLayout layout) {
        TrailingIconLayout iconLayout = this.owner;
        IconTextWatcher textWatcher = iconLayout.textWatcher;
        // An unchanged field returns early, so the watcher is not added twice.
        if (iconLayout.editText == layout.getEditText()) {
            return;
        }
        TextView textView = iconLayout.editText;
        if (textView != null) {
            textView.removeTextChangedListener(textWatcher);
            if (iconLayout.editText.getOnFocusChangeListener() == iconLayout.getDelegate().getEditFocusListener()) {
                iconLayout.editText.setOnFocusChangeListener(null);
            }
        }
        iconLayout.editText = layout.getEditText();
        EditText editText = iconLayout.editText;
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        }
        iconLayout.getDelegate().onEditTextAttached(iconLayout.editText);
        iconLayout.refreshDelegate(iconLayout.getDelegate());
    }
}
