package unnamed;

import java.util.Map;

/**
 * Base of the short chart records: b() names the properties, c() gives the body size, f() the
 * record type and i() the sid. The constructor takes the record's options word.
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
