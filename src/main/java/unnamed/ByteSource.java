package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;

/** A readable source of bytes, such as a response body or a file. */
public interface ByteSource extends Closeable {
    /** Reads up to {@code length} bytes; returns -1 at the end. */
    int read(byte[] target, int offset, int length);

    /** Reads everything that is left. */
    default byte[] readAll() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = read(chunk, 0, chunk.length)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
