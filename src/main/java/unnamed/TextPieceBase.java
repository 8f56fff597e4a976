package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A piece of document text: characters start..end decoded from raw (8-bit cp1252 or UTF-16LE as
 * the context says). Subclasses report their sizes.
 */
public abstract class TextPieceBase {
    public final int start;
    public final int end;
    public final TextContext context;
    public final Object content;

    protected TextPieceBase(int start, int end, byte[] raw, TextContext context) {
        this.start = start;
        this.end = end;
        this.context = context;
        Charset charset = context != null && context.compressed ? Charset.forName("windows-1252") : StandardCharsets.UTF_16LE;
        this.content = new StringBuilder(new String(raw, charset));
    }

    public abstract int charCount();

    public abstract int leadingBytes();

    public abstract int byteCount();
}
