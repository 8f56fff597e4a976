package unnamed;

import java.util.Locale;

/** A parsed Content-Type such as "text/plain; charset=utf-8". */
public final class MediaType {
    public final String mediaType;
    /** The charset parameter, unquoted, or null when there is none. */
    public final String charsetName;

    public MediaType(String mediaType) {
        this.mediaType = mediaType;
        String charset = null;
        String[] parts = mediaType.split(";");
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            int equals = parameter.indexOf('=');
            if (equals <= 0 || !parameter.substring(0, equals).trim().toLowerCase(Locale.US).equals("charset")) {
                continue;
            }
            String value = parameter.substring(equals + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // The first charset parameter wins; a repeated one is ignored.
            if (charset == null && !value.isEmpty()) {
                charset = value;
            }
        }
        this.charsetName = charset;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
