package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads a file handle from an offset on; closing releases the handle's reference. */
public final class FileStream extends InputStream {
    public final FileHandle handle;
    public long position;
    private boolean closed;

    public FileStream(FileHandle handle, long offset) {
        this.handle = handle;
        this.position = offset;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        synchronized (handle) {
            handle.file.seek(position);
            int read = handle.file.read(buffer, offset, length);
            if (read > 0) {
                position += read;
            }
            return read;
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        new FileHandleRef(handle).close();
    }
}
