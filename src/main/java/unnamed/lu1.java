package unnamed;

import android.widget.EditText;

/**
 * Emoji support of an edit text: Y holds the helper's parts (er4: the EditText and its l51 text
 * watcher), installed on the view here.
 */
public final class lu1 {
    public final Object Y;

    public lu1(EditText editText) {
        l51 watcher = new l51(editText);
        editText.addTextChangedListener(watcher);
        this.Y = new er4(editText, watcher);
    }
}
