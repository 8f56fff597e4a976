package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Input connection that deletes whole emoji when the keyboard deletes around the cursor. */
public final class EmojiDeleteInputConnection extends InputConnectionWrapper {
    private final EditText editText;

    public EmojiDeleteInputConnection(EditorInfo editorInfo, InputConnection target, EditText editText) {
        super(target, false);
        this.editText = editText;
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        boolean handled = EmojiCompat.isConfigured() && EmojiCompat.handleDeleteSurroundingText(
                this, editText.getEditableText(), beforeLength, afterLength, false);
        return handled || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        boolean handled = EmojiCompat.isConfigured() && EmojiCompat.handleDeleteSurroundingText(
                this, editText.getEditableText(), beforeLength, afterLength, true);
        return handled || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
