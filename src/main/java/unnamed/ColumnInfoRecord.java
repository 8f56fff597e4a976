package unnamed;

/** COLINFO (0x7D): width, format and options for a run of columns. */
public final class ColumnInfoRecord extends ChunkSource {
    public final int firstColumn;
    public final int lastColumn;
    public final int width;
    public final int xfIndex;
    public final int options;

    public ColumnInfoRecord(Reader2 reader) {
        this.firstColumn = reader.readUShort();
        this.lastColumn = reader.readUShort();
        this.width = reader.readUShort();
        this.xfIndex = reader.readUShort();
        this.options = reader.readUShort();
        reader.readRemainder();
    }

    @Override
    public short getSid() {
        return 125;
    }

    @Override
    public int size() {
        return 16;
    }
}
