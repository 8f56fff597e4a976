package unnamed;

/** GRIDSET (0x82): whether the gridline print option was changed. The body is kept as read, so the record can be written back unchanged. */
public final class GridsetRecord extends ChunkSource {
    public final byte[] body;

    public GridsetRecord(byte[] body) {
        this.body = body;
    }

    @Override
    public short getSid() {
        return 130;
    }

    @Override
    public int size() {
        return 4 + body.length;
    }
}
