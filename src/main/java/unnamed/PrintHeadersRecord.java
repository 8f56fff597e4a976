package unnamed;

/** PRINTHEADERS (0x2A): whether row and column headings are printed. The body is kept as read, so the record can be written back unchanged. */
public final class PrintHeadersRecord extends ChunkSource {
    public final byte[] body;

    public PrintHeadersRecord(byte[] body) {
        this.body = body;
    }

    @Override
    public short getSid() {
        return 42;
    }

    @Override
    public int size() {
        return 4 + body.length;
    }
}
