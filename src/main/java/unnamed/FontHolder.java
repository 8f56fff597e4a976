package unnamed;

import android.graphics.Typeface;

/**
 * A font asked for asynchronously: the style to apply to it, the typeface once loaded, and
 * whether the request has finished (loaded is set on failure too).
 */
public final class FontHolder {
    public int style;
    public Typeface typeface;
    public boolean loaded;
}
