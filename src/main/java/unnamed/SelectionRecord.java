package unnamed;

/** SELECTION (0x1D): the active pane, active cell and selected ranges. The body is kept as read, so the record can be written back unchanged. */
public final class SelectionRecord extends ChunkSource {
    public final byte[] body;

    public SelectionRecord(byte[] body) {
        this.body = body;
    }

    @Override
    public short getSid() {
        return 29;
    }

    @Override
    public int size() {
        return 4 + body.length;
    }
}
