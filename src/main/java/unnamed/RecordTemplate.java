package unnamed;

import java.util.Map;

/** A parsed record: its state type, flag bits and fields by name (null when it has none). */
public abstract class RecordTemplate {
    public abstract Enum getType();

    public abstract int getFlags();

    public abstract Map getFieldMap();
}
