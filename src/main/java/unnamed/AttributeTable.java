package unnamed;

/**
 * A document's table of (offset, size) pairs locating its structures, as in a Word file
 * information block. sections answers by structure index; a missing pair reads as 0, 0.
 */
public final class AttributeTable {
    /** The (offset, size) pairs by index. */
    public static final class Sections {
        public final int[] pairs;

        public Sections(int[] pairs) {
            this.pairs = pairs;
        }

        public int offsetOf(int index) {
            return index * 2 < pairs.length ? pairs[index * 2] : 0;
        }

        public int sizeOf(int index) {
            return index * 2 + 1 < pairs.length ? pairs[index * 2 + 1] : 0;
        }
    }

    public final Sections sections;

    /** Reads count little-endian (offset, size) pairs from data at offset. */
    public AttributeTable(byte[] data, int offset, int count) {
        int[] pairs = new int[count * 2];
        for (int i = 0; i < pairs.length && offset + i * 4 + 4 <= data.length; i++) {
            pairs[i] = ByteWriter.readInt(offset + i * 4, data);
        }
        this.sections = new Sections(pairs);
    }
}
