package unnamed;

import java.util.Map;

/**
 * Base of the short chart records: getPropertyMap() names the properties, getDataSize() gives the body size, getRecordType() the
 * record type and getRecordSid() the sid. The constructor takes the record's options word.
 */
public abstract class ChartRecordBase extends ChunkSource {
    public final int options;

    public ChartRecordBase(int options) {
        this.options = options;
    }

    public abstract Map getPropertyMap();

    public abstract int getDataSize();

    public abstract Enum getRecordType();

    public abstract short getRecordSid();

    @Override
    public short getSid() {
        return getRecordSid();
    }

    @Override
    public int size() {
        return 4 + getDataSize();
    }
}
