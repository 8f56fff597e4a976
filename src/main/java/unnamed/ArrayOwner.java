package unnamed;

/**
 * MERGEDCELLS (0xE5): count ranges taken from ranges starting at startIndex. items and offset
 * are the same array and start seen as generic record items.
 */
public final class ArrayOwner extends ChunkSource {
    public final CellRange[] ranges;
    public final ArrayItem[] items;
    public final int startIndex;
    public final int offset;
    public final int count;

    public ArrayOwner(CellRange[] ranges, int startIndex, int count) {
        this.ranges = ranges;
        this.items = ranges;
        this.startIndex = startIndex;
        this.offset = startIndex;
        this.count = count;
    }

    /** Reads the BIFF8 body: a count, then 8 bytes per range. */
    public static ArrayOwner read(Reader2 reader) {
        int count = reader.readUShort();
        CellRange[] ranges = new CellRange[count];
        for (int i = 0; i < count; i++) {
            ranges[i] = new CellRange(reader.readUShort(), reader.readUShort(), reader.readUShort(), reader.readUShort());
        }
        return new ArrayOwner(ranges, 0, count);
    }

    @Override
    public short getSid() {
        return 229;
    }

    @Override
    public int size() {
        return 4 + 2 + count * 8;
    }
}
