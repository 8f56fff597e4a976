package unnamed;

import androidx.media3.common.MimeTypes;

/** The AudioFormat encoding of an audio MIME type (0 when it has none). */
public final class MimeEncodings {
    private MimeEncodings() {
    }

    public static int encodingFor(String mimeType, String codecs) {
        return MimeTypes.getEncoding(mimeType, codecs);
    }
}
