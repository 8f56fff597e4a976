package unnamed;

/** HEADERFOOTER (0x89C): a sheet view's header/footer; bytes 12..27 of data are its view GUID. */
public final class HeaderFooterRecord extends ChunkSource {
    public final byte[] data;

    public HeaderFooterRecord(byte[] data) {
        this.data = data.length >= 28 ? data : java.util.Arrays.copyOf(data, 28);
    }

    @Override
    public short getSid() {
        return 2204;
    }

    @Override
    public int size() {
        return 4 + data.length;
    }
}
