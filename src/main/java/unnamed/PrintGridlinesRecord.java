package unnamed;

/** PRINTGRIDLINES (0x2B): whether gridlines are printed. The body is kept as read, so the record can be written back unchanged. */
public final class PrintGridlinesRecord extends ChunkSource {
    public final byte[] body;

    public PrintGridlinesRecord(byte[] body) {
        this.body = body;
    }

    @Override
    public short getSid() {
        return 43;
    }

    @Override
    public int size() {
        return 4 + body.length;
    }
}
