/*
 * Pairs a subtitle cue, built from styled text and layout values, with an integer position.
 * DEFAULT_INSTANCE is a shared comparator.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class CueWrapper {
    public static final ComparatorByDate DEFAULT_INSTANCE = new ComparatorByDate(2);
    public final SubtitleCue cue;
    public final int position;

    public CueWrapper(SpannableStringBuilder spannableStringBuilder, Layout.Alignment alignment, float f, int i, float f2, int i2, boolean z, int i3, int i4) {
        int i5;
        // When the flag z is false, the colour argument falls back to the fixed constant -16777216
        // instead of i3.
        if (z) {
            i5 = i3;
        } else {
            i5 = -16777216;
        }
        this.cue = new SubtitleCue(spannableStringBuilder, alignment, null, null, f, 0, i, f2, i2, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, z, i5, Integer.MIN_VALUE, 0.0f, 0);
        // The position i4 is kept beside the cue rather than inside it.
        this.position = i4;
    }
}
