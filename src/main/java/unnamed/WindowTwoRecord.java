package unnamed;

/** WINDOW2 (0x23E): sheet window options and the top-left visible cell. */
public final class WindowTwoRecord extends ChunkSource {
    public final int options;
    public final int topRow;
    public final int leftColumn;

    public WindowTwoRecord(Reader2 reader) {
        this.options = reader.readUShort();
        this.topRow = reader.remaining() >= 2 ? reader.readUShort() : 0;
        this.leftColumn = reader.remaining() >= 2 ? reader.readUShort() : 0;
        reader.readRemainder();
    }

    @Override
    public short getSid() {
        return 574;
    }

    @Override
    public int size() {
        return 22;
    }
}
