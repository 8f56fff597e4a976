package unnamed;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/** Reprocesses an edit text's content once EmojiCompat has loaded; holds the view weakly. */
public final class EditTextEmojiInitCallback extends EmojiCompat.InitCallback {
    private final WeakReference<EditText> view;

    public EditTextEmojiInitCallback(EditText editText) {
        this.view = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
        EditText editText = view.get();
        if (editText != null) {
            EmojiInputWatcher.processAfterLoad(editText, EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
