package unnamed;

import java.util.List;

/** Reads parsed BIFF records one at a time with one record of look-ahead. */
public final class RecordStream {
    public final int kind;
    public final List records;
    public int position;

    /** kind 0: records is the full list to read from its start. */
    public RecordStream(int kind, List records) {
        this.kind = kind;
        this.records = records;
    }

    public boolean hasNext() {
        return position < records.size();
    }

    public ChunkSource next() {
        if (!hasNext()) {
            throw new IllegalStateException("Attempt to read past end of record stream");
        }
        return (ChunkSource) records.get(position++);
    }

    /** The sid of the next record, or -1 at the end. */
    public int peekSid() {
        return hasNext() ? ((ChunkSource) records.get(position)).getSid() : -1;
    }

    /** The class of the next record, or null at the end. */
    public Class<?> peekClass() {
        return hasNext() ? records.get(position).getClass() : null;
    }
}
