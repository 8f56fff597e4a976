package unnamed;

/** ROW (0x208): one row's number, used column span (last is one past the end), height, options. */
public final class RowBounds extends ChunkSource {
    public final int rowNumber;
    public final int first;
    public final int last;
    public final int height;
    public final int options;

    public RowBounds(Reader2 reader) {
        this.rowNumber = reader.readUShort();
        this.first = reader.readUShort();
        this.last = reader.readUShort();
        this.height = reader.readUShort();
        reader.readInt();
        this.options = reader.remaining() >= 2 ? reader.readUShort() : 0;
        reader.readRemainder();
    }

    /** A row that has cells but no ROW record of its own. */
    public RowBounds(int rowNumber, int first, int last) {
        this.rowNumber = rowNumber;
        this.first = first;
        this.last = last;
        this.height = 0xFF;
        this.options = 0x100;
    }

    @Override
    public short getSid() {
        return 520;
    }

    @Override
    public int size() {
        return 20;
    }
}
