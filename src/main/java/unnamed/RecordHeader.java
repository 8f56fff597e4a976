package unnamed;

/** An Office drawing record header: version/instance word, record type and body length. */
public final class RecordHeader {
    public final int options;
    public final int type;
    public final int length;

    public RecordHeader(int options, int type, int length) {
        this.options = options;
        this.type = type;
        this.length = length;
    }

    @Override
    public String toString() {
        return "RecordHeader(type=0x" + Integer.toHexString(type) + ", length=" + length + ")";
    }
}
