package unnamed;

/**
 * A change waiting to be applied: the new value for one key.
 */
public final class PendingUpdate {
    public final Object key;
    public final Object value;

    public PendingUpdate(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
