package unnamed;

import java.util.Map;

/**
 * Base of the small BIFF records (chart, protection, code page...). The records were merged from
 * several generations of the format code, so each of the four questions a record answers (its
 * named properties, body size, record type and sid) has several method names. A subclass
 * overrides one name per question; every other name of that question forwards round the ring
 * until it reaches the overridden one.
 */
public abstract class ChartObject extends ChunkSource {
    /** The options word the record was created with. */
    public int sid;

    public ChartObject(int sid) {
        this.sid = sid;
    }

    // Named properties, for dumps.
    public Map getProperties() {
        return getNamedProperties();
    }

    public Map getNamedProperties() {
        return properties();
    }

    public Map properties() {
        return getAccessors();
    }

    public Map getAccessors() {
        return getFields();
    }

    public Map getFields() {
        return getProperties();
    }

    // Body size in bytes, without the 4-byte header.
    public int getDataSize() {
        return dataSize();
    }

    public int dataSize() {
        return getFieldCount();
    }

    public int getFieldCount() {
        return getByteLength();
    }

    public int getByteLength() {
        return getDataSize();
    }

    // Record type constant.
    public Enum getRecordType() {
        return getType();
    }

    public Enum getType() {
        return getElementType();
    }

    public Enum getElementType() {
        return recordType();
    }

    public Enum recordType() {
        return getCategory();
    }

    public Enum getCategory() {
        return getRecordType();
    }

    // BIFF sid.
    public short getSid() {
        return getRecordId();
    }

    public short getRecordId() {
        return getGroupCode();
    }

    public short getGroupCode() {
        return recordId();
    }

    public short recordId() {
        return getCode();
    }

    public short getCode() {
        return getSid();
    }

    /** The whole record size: 4 header bytes plus the body. */
    @Override
    public int getRecordSize() {
        return 4 + getDataSize();
    }

    @Override
    public int size() {
        return getRecordSize();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + getProperties();
    }
}
