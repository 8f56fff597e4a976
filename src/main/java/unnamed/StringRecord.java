package unnamed;

/** STRING (0x207): the cached text result of the formula record just before it. */
public final class StringRecord extends ChunkSource {
    public final String text;

    public StringRecord(String text) {
        this.text = text;
    }

    @Override
    public short getSid() {
        return 519;
    }

    @Override
    public int size() {
        return 4 + 3 + text.length() * 2;
    }
}
