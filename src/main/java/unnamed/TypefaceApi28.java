package unnamed;

import android.graphics.Typeface;

/** Typeface calls available from API 28. */
public final class TypefaceApi28 {
    private TypefaceApi28() {
    }

    /** The family of typeface at weight (1..1000), italic or not. */
    public static Typeface create(Typeface typeface, int weight, boolean italic) {
        return Typeface.create(typeface, weight, italic);
    }
}
