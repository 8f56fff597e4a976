package unnamed;

import java.util.Locale;

/** MIME type checks. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** Trimmed and lower case, or null. */
    public static String normalize(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.US);
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
