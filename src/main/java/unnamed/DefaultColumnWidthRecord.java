package unnamed;

/** DEFCOLWIDTH (0x55): the sheet's default column width in characters. The body is kept as read, so the record can be written back unchanged. */
public final class DefaultColumnWidthRecord extends ChunkSource {
    public final byte[] body;

    public DefaultColumnWidthRecord(byte[] body) {
        this.body = body;
    }

    @Override
    public short getSid() {
        return 85;
    }

    @Override
    public int size() {
        return 4 + body.length;
    }
}
