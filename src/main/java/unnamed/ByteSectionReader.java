package unnamed;

/**
 * A plex of character positions: n + 1 positions (32-bit) followed by n entries of entrySize
 * bytes, read from size bytes of data at offset.
 */
public final class ByteSectionReader {
    public final int[] positions;
    public final byte[][] entries;

    public ByteSectionReader(int offset, int size, int entrySize, byte[] data) {
        if (offset < 0 || size < 4 || offset + size > data.length) {
            throw new IllegalArgumentException("Plex outside the data: offset " + offset + ", size " + size);
        }
        int count = (size - 4) / (4 + entrySize);
        MemoryUtil.verifyWithinMaxArraySize(count, 100000);
        positions = new int[count + 1];
        entries = new byte[count][];
        for (int i = 0; i <= count; i++) {
            positions[i] = ByteWriter.readInt(offset + i * 4, data);
        }
        int base = offset + (count + 1) * 4;
        for (int i = 0; i < count; i++) {
            entries[i] = java.util.Arrays.copyOfRange(data, base + i * entrySize, base + (i + 1) * entrySize);
        }
    }
}
