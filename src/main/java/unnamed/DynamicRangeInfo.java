package unnamed;

/** The dynamic range of a stream: its encoding (for example SDR or HLG) and bit depth. */
public final class DynamicRangeInfo {
    public final int encoding;
    public final int bitDepth;

    public DynamicRangeInfo(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DynamicRangeInfo && ((DynamicRangeInfo) other).encoding == encoding
                && ((DynamicRangeInfo) other).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        return encoding * 31 + bitDepth;
    }
}
