package unnamed;

import android.widget.EditText;

/**
 * Emoji support of an edit text: parts holds the helper's parts (MutableObjectPair: the EditText and its EmojiInputWatcher text
 * watcher), installed on the view here.
 */
public final class EmojiEditSupport {
    public final Object parts;

    public EmojiEditSupport(EditText editText) {
        EmojiInputWatcher watcher = new EmojiInputWatcher(editText);
        editText.addTextChangedListener(watcher);
        this.parts = new MutableObjectPair(editText, watcher);
    }
}
