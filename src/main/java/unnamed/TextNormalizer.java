package unnamed;

import java.util.Locale;

/** Locale-independent text normalization for codec names and metadata keys. */
public final class TextNormalizer {
    private TextNormalizer() {}

    /** Trims and lower-cases, or returns null for null. */
    public static String normalize(String text) {
        return text == null ? null : text.trim().toLowerCase(Locale.ROOT);
    }

    public static String toLowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }
}
