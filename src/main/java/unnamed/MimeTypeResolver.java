package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import java.util.Locale;

/** Finds the mime type of a media item: the declared one, the content resolver's, or by extension. */
public final class MimeTypeResolver {
    private MimeTypeResolver() {}

    public static String resolve(Context context, MediaTimelineHolder item) {
        DrmData local = item.drmData;
        if (local == null) {
            return null;
        }
        if (local.mimeType != null) {
            return local.mimeType;
        }
        Uri uri = local.uri;
        if ("content".equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        String path = uri.getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot == -1) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
