package unnamed;

/** DEFAULTROWHEIGHT (0x225): option flags and the default row height in twips. The body is kept as read, so the record can be written back unchanged. */
public final class DefaultRowHeightRecord extends ChunkSource {
    public final byte[] body;

    public DefaultRowHeightRecord(byte[] body) {
        this.body = body;
    }

    @Override
    public short getSid() {
        return 549;
    }

    @Override
    public int size() {
        return 4 + body.length;
    }
}
