/*
 * Base for a response body that subclasses back with a byte source, a length and a media type.
 * string() reads the whole source into memory and decodes it. It returns null after a warning when
 * the declared length exceeds Integer.MAX_VALUE or when a known length differs from the bytes
 * read.
 */
package unnamed;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public abstract class ResponseBody implements Closeable {
    public abstract MediaType contentType();
    public abstract long contentLength();
    public abstract ByteSource source();

    public final String string() throws UnsupportedEncodingException {
        long contentLength = contentLength();
        if (contentLength > Integer.MAX_VALUE) {
            Platform.warn("Cannot buffer entire body for content length: " + contentLength);
            return null;
        }

        ByteSource source = source();
        byte[] bytes = null;
        try {
            bytes = source.readAll();
        }
        finally {
            // The source is closed even when reading throws.
            Util.closeQuietly(source);
        }

        // A length of -1 skips this check. Otherwise, a declared length of 10 with 8 bytes read
        // returns null.
        if (contentLength != -1 && contentLength != bytes.length) {
            Platform.warn("Content-Length and stream length disagree");
            return null;
        }

        MediaType contentType = contentType();
        Charset utf8 = Util.UTF_8;
        // The media type's charset parameter, when present, replaces the Util.UTF_8 default; an
        // unsupported charset name makes Charset.forName throw.
        if (contentType != null) {
            String charsetName = contentType.charsetName;
            if (charsetName != null) {
                utf8 = Charset.forName(charsetName);
            }
        }
        return new String(bytes, utf8.name());
    }

    @Override
    public final void close() {
        Util.closeQuietly(source());
    }
}
