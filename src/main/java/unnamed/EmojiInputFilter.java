package unnamed;

import android.widget.TextView;

/** The emoji filter an EmojiTextViewHelper installs on its text view. */
public final class EmojiInputFilter extends EmojiTextFilter {
    public EmojiInputFilter(TextView textView) {
        super(textView);
    }
}
