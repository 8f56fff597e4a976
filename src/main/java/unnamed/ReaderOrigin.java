package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Where a CSV reader takes its characters from. Kind 1 wraps an InputStream, decoded with the
 * charset given to getReader; kind 2 wraps a Reader, used as it is.
 */
public final class ReaderOrigin {
    public final int kind;
    public final Object source;

    public ReaderOrigin(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public Reader getReader(Charset charset) {
        switch (kind) {
            case 1:
                return new InputStreamReader((InputStream) source, charset != null ? charset : StandardCharsets.UTF_8);
            default:
                return (Reader) source;
        }
    }
}
