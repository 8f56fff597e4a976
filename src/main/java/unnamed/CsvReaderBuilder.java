package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Collects what a CsvReader needs: its origin, its format (DEFAULT when null) and a charset. */
public final class CsvReaderBuilder {
    public ReaderOrigin origin;
    public CsvFormat format;
    public Charset charset = StandardCharsets.UTF_8;
}
