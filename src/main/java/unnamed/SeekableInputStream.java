package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An input stream that can move back and forth: it is marked at its start and skipped to a position. */
public final class SeekableInputStream {
    public final InputStream in;

    public SeekableInputStream(InputStream in) {
        if (!in.markSupported()) {
            in = new java.io.BufferedInputStream(in);
        }
        this.in = in;
        this.in.mark(Integer.MAX_VALUE);
    }

    /** Moves to position bytes from the start. */
    public void seek(long position) throws IOException {
        in.reset();
        long remaining = position;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped <= 0) {
                throw new IOException("Cannot seek to " + position);
            }
            remaining -= skipped;
        }
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        return in.read(buffer, offset, length);
    }
}
