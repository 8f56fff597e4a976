package unnamed;

import android.net.Uri;

import java.util.Locale;

/** A media item of an export: its source (source, a Uri or path) and its still-image duration in microseconds (imageDurationUs). */
public final class ExportMediaItem {
    public final Object source;
    public final long imageDurationUs;

    public ExportMediaItem(Object a, long d) {
        this.source = a;
        this.imageDurationUs = d;
    }

    /** Whether the source is a still image, judged by its file extension. */
    public static boolean isStillImage(Object source) {
        String path = source instanceof Uri ? ((Uri) source).getLastPathSegment() : String.valueOf(source);
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".heic") || lower.endsWith(".bmp");
    }
}
