package unnamed;

import java.util.Locale;

/** Mime type helpers: top-level type tests, normalization and track types. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {}

    /** Lower-cases a mime type and maps legacy aliases to their standard names. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String m = mimeType.trim().toLowerCase(Locale.ROOT);
        switch (m) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return m;
        }
    }

    /** Returns the normalized mime type for use in a format. */
    public static String getMimeType(String mimeType) {
        return normalize(mimeType);
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(topLevel(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(topLevel(mimeType));
    }

    public static boolean isImage(String mimeType) {
        return "image".equals(topLevel(mimeType));
    }

    /** True when the mime type is missing or not of a known top-level type. */
    public static boolean isUnknownMime(String mimeType) {
        String top = topLevel(mimeType);
        return top == null || !(top.equals("audio") || top.equals("video") || top.equals("image")
                || top.equals("text") || top.equals("application"));
    }

    /** Track type of a mime type: 1 audio, 2 video, 3 text, 4 image, -1 unknown. */
    public static int getTrackType(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (isAudio(mimeType)) {
            return 1;
        }
        if (isVideo(mimeType)) {
            return 2;
        }
        if (isImage(mimeType)) {
            return 4;
        }
        String m = normalize(mimeType);
        if (m.startsWith("text/") || m.equals("application/x-subrip") || m.equals("application/ttml+xml")
                || m.equals("application/cea-608") || m.equals("application/x-media3-cues")) {
            return 3;
        }
        return -1;
    }

    private static String topLevel(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        return slash == -1 ? null : mimeType.substring(0, slash).toLowerCase(Locale.ROOT);
    }
}
