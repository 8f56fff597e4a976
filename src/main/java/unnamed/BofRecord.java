package unnamed;

/**
 * BOF (0x809): starts a substream. type is 5 for the workbook globals, 16 a worksheet, 32 a
 * chart, 64 an Excel 4 macro sheet.
 */
public final class BofRecord extends ChunkSource {
    public final int version;
    public final int type;

    public BofRecord(Reader2 reader) {
        this.version = reader.readUShort();
        this.type = reader.readUShort();
        reader.readRemainder();
    }

    @Override
    public short getSid() {
        return 2057;
    }

    @Override
    public int size() {
        return 20;
    }
}
