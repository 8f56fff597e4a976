package unnamed;

import java.io.Closeable;

/** One counted reference to an open file handle; closing it releases the reference once. */
public final class FileHandleRef implements Closeable {
    public final FileHandle handle;
    private boolean released;

    public FileHandleRef(FileHandle handle) {
        this.handle = handle;
    }

    @Override
    public void close() {
        boolean closeFile;
        handle.lock.lock();
        try {
            if (released) {
                return;
            }
            released = true;
            handle.refCount--;
            closeFile = handle.refCount == 0 && handle.closed;
        } finally {
            handle.lock.unlock();
        }
        if (closeFile) {
            synchronized (handle) {
                try {
                    handle.file.close();
                } catch (java.io.IOException ignored) {
                    // The handle is gone either way.
                }
            }
        }
    }
}
