package unnamed;

import java.util.function.Supplier;

/**
 * A section of work on the event store, run inside its guard. Kind 1 cleans the store up before
 * an upload attempt and answers how many stale events were dropped.
 */
public final class StoreTask implements Supplier<Object> {
    public final GuardedStore store;
    public final int kind;

    public StoreTask(GuardedStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return store.cleanUp();
            default:
                throw new IllegalStateException("No store work for kind " + kind);
        }
    }
}
