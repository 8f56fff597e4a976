package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import com.velretor.photoflowinspector.proofcamera.R;

/** Emoji support of a text view; hands on to the emoji2 EmojiTextViewHelper. */
public final class EmojiTextHelper {
    private final TextView view;
    private final EmojiTextViewHelper helper;

    public EmojiTextHelper(TextView view) {
        this.view = view;
        this.helper = new EmojiTextViewHelper(view, false);
    }

    /** Reads emojiCompatEnabled (on by default) from the attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        boolean enabled;
        try {
            enabled = a.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
        } finally {
            a.recycle();
        }
        setEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    public void setAllCaps(boolean allCaps) {
        helper.setAllCaps(allCaps);
    }

    /** Returns the filters with the emoji filter added when emoji processing is enabled. */
    public InputFilter[] applyFilters(InputFilter[] filters) {
        return helper.getFilters(filters);
    }
}
