package unnamed;

/** Hands a task the event store it works on. */
public final class StoreHolder {
    public final Object store;

    public StoreHolder(DatabaseStore store) {
        this.store = store;
    }
}
