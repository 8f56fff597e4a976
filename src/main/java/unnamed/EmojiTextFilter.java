package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Input filter that turns typed emoji into emoji spans. Before EmojiCompat has loaded, the text
 * passes unchanged and the view's text is reprocessed once loading finishes.
 */
public class EmojiTextFilter implements InputFilter {
    public final TextView textView;
    private SelectionPreservingFilter initCallback;

    public EmojiTextFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (textView.isInEditMode() || !EmojiCompat.isConfigured()) {
            return source;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED: {
                boolean process = true;
                if (end == 0 && start == 0 && dest.length() == 0) {
                    // An empty edit of an empty view cannot contain emoji.
                    process = dest != textView.getText();
                }
                if (!process || source == null) {
                    return source;
                }
                CharSequence text = (start == 0 && end == source.length()) ? source : source.subSequence(start, end);
                return EmojiCompat.get().process(text, 0, text.length());
            }
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                if (initCallback == null) {
                    initCallback = new SelectionPreservingFilter(textView, this);
                    EmojiCompat.get().registerInitCallback(initCallback);
                }
                return source;
            default:
                return source;
        }
    }
}
