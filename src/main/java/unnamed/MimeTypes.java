package unnamed;

import java.util.Locale;

/** MIME type normalizing and content sniffing from a file's first bytes. */
public abstract class MimeTypes {
    /**
     * Lower-cases and trims a type and drops parameters ("Text/Plain; charset=x" gives
     * "text/plain"). Null, blank or slash-less values give "application/octet-stream".
     */
    public static String normalize(String mime) {
        if (mime == null) {
            return "application/octet-stream";
        }
        String type = mime;
        int semicolon = type.indexOf(';');
        if (semicolon >= 0) {
            type = type.substring(0, semicolon);
        }
        type = type.trim().toLowerCase(Locale.ROOT);
        return type.indexOf('/') <= 0 || type.endsWith("/") ? "application/octet-stream" : type;
    }

    /**
     * Recognizes PDF, PNG, JPEG, GIF, WebP and BMP signatures in the first
     * length bytes; anything else keeps the declared type.
     */
    public static String sniff(byte[] head, int length, String declared) {
        if (starts(head, length, 0x25, 0x50, 0x44, 0x46)) {
            return "application/pdf";
        }
        if (starts(head, length, 0x89, 0x50, 0x4E, 0x47)) {
            return "image/png";
        }
        if (starts(head, length, 0xFF, 0xD8, 0xFF)) {
            return "image/jpeg";
        }
        if (starts(head, length, 0x47, 0x49, 0x46, 0x38)) {
            return "image/gif";
        }
        if (length >= 12 && starts(head, length, 0x52, 0x49, 0x46, 0x46)
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "image/webp";
        }
        if (starts(head, length, 0x42, 0x4D)) {
            return "image/bmp";
        }
        return declared;
    }

    private static boolean starts(byte[] head, int length, int... signature) {
        if (length < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if ((head[i] & 0xFF) != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
