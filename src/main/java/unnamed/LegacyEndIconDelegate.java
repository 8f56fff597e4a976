package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * End icon delegate that tracks the field's focus itself: the icon is shown while the field is
 * focused and holds text, and hidden when focus leaves.
 */
public class LegacyEndIconDelegate extends EndIconDelegate {
    public boolean focused;
    /** Whether the field had focus when the icon was last shown. */
    public boolean wasFocused;
    public EditText editText;
    private final FocusChangeHandler focusListener = new FocusChangeHandler(this, 1);

    public LegacyEndIconDelegate(EndIconHost host) {
        super(host);
    }

    @Override
    public void onEditTextAttached(EditText editText) {
        this.editText = editText;
        refresh();
    }

    @Override
    public View.OnFocusChangeListener getEditFocusListener() {
        return focusListener;
    }

    /** Shows the icon when focused with text; remembers the focus it was shown with. */
    public void refresh() {
        boolean show = focused && editText != null && editText.length() > 0;
        if (show) {
            wasFocused = true;
        }
        animateVisibility(show);
    }

    public void animateVisibility(boolean visible) {
        endIconView.animate().cancel();
        if (visible) {
            host.setIconVisible(true);
            endIconView.animate().alpha(1f).setDuration(150L).start();
        } else {
            endIconView.animate().alpha(0f).setDuration(150L)
                    .withEndAction(() -> host.setIconVisible(false)).start();
        }
    }
}
