package unnamed;

/** An entry with no order of its own; all compare equal, so insertion order is kept. */
public final class UnorderedEntry {
    public final Object value;

    public UnorderedEntry(Object value) {
        this.value = value;
    }
}
