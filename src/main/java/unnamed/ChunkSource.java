package unnamed;

/** One BIFF record: a 16-bit sid and a body. size() is the written size with its 4-byte header. */
public abstract class ChunkSource extends SheetPart implements ChunkEntry {
    @Override
    public abstract short getSid();

    public abstract int size();

    @Override
    public int getRecordSize() {
        return size();
    }
}
