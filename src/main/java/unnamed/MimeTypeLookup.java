package unnamed;

import android.webkit.MimeTypeMap;

/** Turns the proofMime query value of a shared URI into the type the provider reports. */
public abstract class MimeTypeLookup {
    /**
     * A full type ("application/pdf") is normalized; a bare extension ("pdf", ".zip") is looked
     * up in the platform table, falling back to application/octet-stream.
     */
    public static String resolve(String proofMime) {
        String value = proofMime.trim();
        if (value.indexOf('/') >= 0) {
            return MimeTypes.normalize(value);
        }
        if (value.startsWith(".")) {
            value = value.substring(1);
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(value.toLowerCase(java.util.Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }
}
