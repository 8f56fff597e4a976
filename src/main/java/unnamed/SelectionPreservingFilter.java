/*
 * Callback that, once emoji processing is ready, reprocesses a TextView's text if the given filter
 * is still among its input filters. Both references are weak, so a pending callback keeps neither
 * alive; if either was collected, onReady does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Reprocesses the text of a {@link TextView} once its {@link EmojiTextFilter} is still installed,
 * keeping the current selection.
 */
public final class SelectionPreservingFilter extends EmojiInitCallback {

    public final WeakReference wtv;
    public final WeakReference wf;

    public SelectionPreservingFilter(TextView tv,
            EmojiTextFilter f) {
        this.wtv = new WeakReference<>(tv);
        this.wf = new WeakReference<>(f);
    }

    @Override
    public final void onReady() {
        TextView tv = (TextView) wtv.get();
        InputFilter f = (InputFilter) wf.get();
        if ((f != null) && (tv != null)) {
            InputFilter[] fs = tv.getFilters();

            int i = 0;
            if (fs != null)
                while (i < fs.length) {
                    // Identity match: only this exact filter instance counts.
                    if (fs[i] == f) {
                        applyToEditText(tv);
                        return;
                    } else i++;
                }
        }
    }

    private static void applyToEditText(TextView tv) {
        if (tv.isAttachedToWindow()) {
            CharSequence input = tv.getText();
            EmojiProcessor ec = EmojiProcessor.getInstance();

            int size = 0;
            if (input != null) {
                ec.getClass();
                size = input.length();
            }

            // Processes the whole text from 0 to its length; null text gives length 0.
            CharSequence emoji = ec.process(
                    input, 0, size);

            // The same object coming back means nothing changed, so setText and the selection
            // handling are skipped.
            if (input != emoji) {
                // Read from the processed text before setText, since setText may reset it.
                int s = Selection.getSelectionStart(emoji);
                int e = Selection.getSelectionEnd(emoji);

                tv.setText(emoji);

                if (emoji instanceof Spannable) {
                    Spannable spannable = (Spannable)
                            emoji;

                    // Both ends known restores the range; only one known places a cursor there;
                    // neither sets nothing. Start 4, end -1 gives a cursor at 4.
                    if (s >= 0 && e >= 0) {
                        Selection.setSelection(
                                spannable, s, e);

                    } else if (s >= 0) {
                        Selection.setSelection(
                                spannable, s);

                    } else if (e >= 0) {
                        Selection.setSelection(
                                spannable, e);
                    }
                }
            }
        }
    }
}
