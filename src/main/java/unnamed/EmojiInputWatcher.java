package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Text watcher that turns typed emoji into emoji spans while enabled (enabled). Until EmojiCompat has
 * loaded it registers an init callback (initCallback) that reprocesses the whole text later.
 */
public final class EmojiInputWatcher implements TextWatcher {
    public final EditText editText;
    public EditTextEmojiInitCallback initCallback;
    public boolean enabled = true;

    public EmojiInputWatcher(EditText editText) {
        this.editText = editText;
    }

    /** Processes all of editText's text when loadState is 1 (loaded), keeping the selection. */
    public static void processAfterLoad(EditText editText, int loadState) {
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable text = editText.getEditableText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        EmojiCompat.get().process(text);
        if (start >= 0 && end >= 0) {
            Selection.setSelection(text, start, end);
        } else if (start >= 0) {
            Selection.setSelection(text, start);
        } else if (end >= 0) {
            Selection.setSelection(text, end);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isInEditMode() || !enabled || before > count || !(s instanceof Spannable)) {
            return;
        }
        int state = EmojiCompatAccess.getInstance().getLoadState();
        if (state == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(s, start, start + count, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
        } else if (state == EmojiCompat.LOAD_STATE_LOADING || state == EmojiCompat.LOAD_STATE_DEFAULT) {
            if (initCallback == null) {
                initCallback = new EditTextEmojiInitCallback(editText);
                EmojiCompatAccess.getInstance().register(initCallback);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
