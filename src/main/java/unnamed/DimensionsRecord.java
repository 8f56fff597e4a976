package unnamed;

/** DIMENSIONS (0x200): the used area; lastRow and lastColumn are one past the last used. */
public final class DimensionsRecord extends ChunkSource {
    public final int kind;
    public int firstRow;
    public int lastRow;
    public short firstColumn;
    public short lastColumn;

    public DimensionsRecord(int kind) {
        this.kind = kind;
    }

    /** Reads the BIFF8 body: 32-bit rows, 16-bit columns. */
    public static DimensionsRecord read(Reader2 reader) {
        DimensionsRecord record = new DimensionsRecord(0);
        record.firstRow = reader.readInt();
        record.lastRow = reader.readInt();
        record.firstColumn = reader.readShort();
        record.lastColumn = reader.readShort();
        return record;
    }

    @Override
    public short getSid() {
        return 512;
    }

    @Override
    public int size() {
        return 18;
    }
}
