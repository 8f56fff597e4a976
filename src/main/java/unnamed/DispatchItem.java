package unnamed;

/** One result waiting to be dispatched, with its key. */
public final class DispatchItem {
    public final String key;
    public final Object payload;

    public DispatchItem(String key, Object payload) {
        this.key = key;
        this.payload = payload;
    }
}
