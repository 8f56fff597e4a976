/*
 * Wraps a RandomAccessFile with a reference count and a closed flag, both guarded by the
 * ReentrantLock, while file I/O runs under the object's own monitor. acquire and openStreamAt each
 * raise refCount and hand out a wrapper around this handle. close marks the handle closed once and
 * closes the file only if refCount is zero at that moment. After close, size and openStreamAt
 * throw IllegalStateException, as do flush and acquire on writable handles.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {

    public final ReentrantLock lock = new ReentrantLock();
    public final RandomAccessFile file;
    public final boolean writable;
    /**
     * Number of outstanding references; read and changed only while holding lock.
     */
    public int refCount;
    /**
     * Set once by close; every later check reads it under lock.
     */
    public boolean closed;

    public FileHandle(boolean writable, RandomAccessFile file) {
        this.writable = writable;
        this.file = file;
    }

    @Override
    public void close() {
        boolean doClose;

        lock.lock();
        try {
            if (closed) return;
            closed = true;
            // The file stays open while references are still outstanding.
            doClose = refCount == 0;
        } finally {
            lock.unlock();
        }

        // The file is closed outside lock, under the same monitor that flush and size use for
        // their file access.
        if (doClose) {
            synchronized (this) {
                try {
                    file.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        }
    }

    public void flush() {
        // Read-only handles log and return before the closed check, so flush never throws for
        // them.
        if (!writable) {
            Logger.error("file handle is read-only");
            return;
        }
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
        } finally {
            lock.unlock();
        }
        synchronized (this) {
            try {
                // getFD().sync() forces buffered writes down to the storage device.
                file.getFD().sync();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    public static FileHandleRef acquire(FileHandle handle) {
        if (!handle.writable) {
            Logger.error("file handle is read-only");
            // Callers must handle null here; a read-only handle gets no reference and its refCount
            // is left unchanged.
            return null;
        }

        handle.lock.lock();
        try {
            if (handle.closed) throw new IllegalStateException("closed");
            handle.refCount++;
        } finally {
            handle.lock.unlock();
        }
        return new FileHandleRef(handle);
    }

    /**
     * Unlike acquire, this accepts read-only handles; the new stream counts as one reference.
     */
    public FileStream openStreamAt(long offset) {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
            refCount++;
        } finally {
            lock.unlock();
        }
        return new FileStream(this, offset);
    }

    public long size() throws IOException {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
        } finally {
            lock.unlock();
        }

        synchronized (this) {
            return file.length();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
