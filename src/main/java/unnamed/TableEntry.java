package unnamed;

/** An entry of an indexed table: its slot index, key and value. */
public final class TableEntry {
    public final int index;
    public final Object key;
    public final Object value;

    public TableEntry(int index, Object key, Object value) {
        this.index = index;
        this.key = key;
        this.value = value;
    }
}
