package unnamed;

import java.io.IOException;

/** The public face of a store: reads and updates go to its core (or to another handle). */
public final class DataStoreHandle {
    private final DataStoreCore core;
    private final DataStoreHandle inner;

    public DataStoreHandle(DataStoreCore core) {
        this.core = core;
        this.inner = null;
    }

    public DataStoreHandle(DataStoreHandle inner) {
        this.core = null;
        this.inner = inner;
    }

    public Object data() throws IOException {
        return inner != null ? inner.data() : core.data();
    }

    public Object updateData(SingleArgFunction transform) throws IOException {
        return inner != null ? inner.updateData(transform) : core.update(transform);
    }
}
