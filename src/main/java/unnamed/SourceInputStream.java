package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An InputStream reading from a ByteSource. */
public final class SourceInputStream extends InputStream {
    public final ByteSource source;

    public SourceInputStream(ByteSource source) {
        this.source = source;
    }

    @Override
    public int read() {
        byte[] one = new byte[1];
        return source.read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        return len == 0 ? 0 : source.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
