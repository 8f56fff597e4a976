package unnamed;

import java.io.IOException;

/**
 * A store kept in one file: reads come from the file, updates are written under the coordinator's
 * lock. Closing frees the file for another store.
 */
public final class FileDataStore {
    public final DataSerializer serializer;
    public final FileStorage storage;
    public final StoreCoordinator coordinator;
    private final StoreFunction onClose;
    private boolean closed;

    public FileDataStore(DataSerializer serializer, FileStorage storage, StoreCoordinator coordinator, StoreFunction onClose) {
        this.serializer = serializer;
        this.storage = storage;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    public Object read() throws IOException {
        checkOpen();
        return storage.read();
    }

    /** Applies transform to the current value and writes the result; returns it. */
    public Object update(SingleArgFunction transform) throws IOException {
        checkOpen();
        coordinator.lock.lock();
        try {
            Object next = transform.invoke(storage.read());
            storage.write(next);
            coordinator.incrementAndGetVersion();
            return next;
        } finally {
            coordinator.lock.unlock();
        }
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            onClose.invoke();
        }
    }

    private synchronized void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This store has been closed");
        }
    }
}
