package unnamed;

import android.graphics.Typeface;

/** Font state of a text view: the loaded typeface, its style, and whether an async load is awaited. */
public final class TextHelper {
    public boolean asyncFontPending;
    public Typeface fontTypeface;
    public int fontStyle = Typeface.NORMAL;
}
