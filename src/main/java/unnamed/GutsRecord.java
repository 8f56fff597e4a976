package unnamed;

/** GUTS (0x80): the size of the row and column outline gutters. The body is kept as read, so the record can be written back unchanged. */
public final class GutsRecord extends ChunkSource {
    public final byte[] body;

    public GutsRecord(byte[] body) {
        this.body = body;
    }

    @Override
    public short getSid() {
        return 128;
    }

    @Override
    public int size() {
        return 4 + body.length;
    }
}
