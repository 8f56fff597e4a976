package unnamed;

/** MULBLANK (0xBE): formatted empty cells in one row, from firstColumn to lastColumn. */
public final class MulBlankRecord extends ChunkSource {
    public final int row;
    public final int firstColumn;
    public final int lastColumn;
    public final short[] xfIndexes;

    public MulBlankRecord(Reader2 reader) {
        this.row = reader.readUShort();
        this.firstColumn = reader.readUShort();
        int count = Math.max(0, (reader.remaining() - 2) / 2);
        this.xfIndexes = new short[count];
        for (int i = 0; i < count; i++) {
            xfIndexes[i] = reader.readShort();
        }
        this.lastColumn = reader.readUShort();
    }

    @Override
    public short getSid() {
        return 190;
    }

    @Override
    public int size() {
        return 4 + 6 + xfIndexes.length * 2;
    }
}
