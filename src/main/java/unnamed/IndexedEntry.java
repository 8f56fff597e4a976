package unnamed;

/** An entry that knows its position in a list; -1 marks an entry outside any list. */
public abstract class IndexedEntry {
    public final int position;

    protected IndexedEntry(int position) {
        this.position = position;
    }
}
