package unnamed;

/** A batch of records as parallel arrays: index, byte offset, flags and key of each record. */
public final class BatchEntry {
    public final int[] indices;
    public final long[] offsets;
    public final long[] flags;
    public final long[] keys;

    public BatchEntry(int[] indices, long[] offsets, long[] flags, long[] keys) {
        this.indices = indices;
        this.offsets = offsets;
        this.flags = flags;
        this.keys = keys;
    }
}
