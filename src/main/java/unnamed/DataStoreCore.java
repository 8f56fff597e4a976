package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * The data of a file store: read once (migrations applied, corruption handled), then kept in
 * memory; updates are applied under a lock and written before they become visible.
 */
public final class DataStoreCore {
    public final FileStorage storage;
    public final List initializers;
    public final CorruptionHandler corruptionHandler;
    public final Scope scope;
    private Object cached;
    private boolean loaded;

    public DataStoreCore(FileStorage storage, List initializers, CorruptionHandler corruptionHandler, Scope scope) {
        this.storage = storage;
        this.initializers = initializers;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
    }

    public synchronized Object data() throws IOException {
        if (!loaded) {
            Object value;
            try {
                value = storage.read();
            } catch (DataCorruptionException e) {
                value = corruptionHandler.handleCorruption(e);
                storage.write(value);
            }
            for (Object step : initializers) {
                if (step instanceof MigrationStep) {
                    value = ((MigrationStep) step).apply(value);
                }
            }
            cached = value;
            loaded = true;
        }
        return cached;
    }

    /** Applies transform to the current data and writes the result if it changed. */
    public synchronized Object update(SingleArgFunction transform) throws IOException {
        Object current = data();
        Object next = transform.invoke(current);
        if (next != null && !next.equals(current)) {
            storage.write(next);
            cached = next;
        }
        return cached;
    }
}
