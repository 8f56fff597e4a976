package unnamed;

/**
 * An LZW string table: up to size codes, each a prefix code plus one appended byte, written with
 * codeBits-bit codes.
 */
public final class LzwTable {
    public final int size;
    public final short codeBits;
    public final short[] prefixes;
    public final byte[] suffixes;
    public int next;

    public LzwTable(int size, short codeBits) {
        this.size = size;
        this.codeBits = codeBits;
        this.prefixes = new short[size];
        this.suffixes = new byte[size];
        reset();
    }

    /** Back to the 256 single-byte codes. */
    public void reset() {
        for (int i = 0; i < 256 && i < size; i++) {
            prefixes[i] = -1;
            suffixes[i] = (byte) i;
        }
        next = Math.min(256, size);
    }

    /** Adds prefix + byte; returns its code, or -1 when the table is full. */
    public int add(int prefix, byte value) {
        if (next >= size) {
            return -1;
        }
        prefixes[next] = (short) prefix;
        suffixes[next] = value;
        return next++;
    }
}
