package unnamed;

/** Receives the single records of an aggregate, in file order. */
public interface ItemSink {
    void addItem(ChunkEntry item);
}
