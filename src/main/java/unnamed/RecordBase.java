package unnamed;

import java.util.Map;

/**
 * Base of records shared by a cell range (array formulas): reads the range (8-bit columns) that
 * starts the body. Subclasses name their properties, type, id and body size.
 */
public abstract class RecordBase extends ChunkSource {
    public final CellRange range;

    public RecordBase(Reader2 reader) {
        int firstRow = reader.readUShort();
        int lastRow = reader.readUShort();
        int firstColumn = reader.readUByte();
        int lastColumn = reader.readUByte();
        this.range = new CellRange(firstRow, lastRow, firstColumn, lastColumn);
    }

    public abstract Map getFieldMap();

    public abstract Enum getType();

    public abstract short getRecordId();

    /** Body size in bytes. */
    public abstract int getSize();

    @Override
    public short getSid() {
        return getRecordId();
    }

    @Override
    public int size() {
        return 4 + getSize();
    }
}
