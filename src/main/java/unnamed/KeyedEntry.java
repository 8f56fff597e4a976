package unnamed;

/** An entry ordered by its key (null keys first). */
public final class KeyedEntry {
    public final SortKey key;
    public final Object value;

    public KeyedEntry(SortKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
