package unnamed;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.StringReader;

/** Resolves every external entity to empty text, so parsing never opens a file or URL. */
public final class NoopEntityResolver implements EntityResolver {
    public final int kind;

    public NoopEntityResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }
}
