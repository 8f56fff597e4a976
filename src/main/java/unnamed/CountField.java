/*
 * Chart record with id 156 and type FN_GROUP_COUNT whose data is a single short count, hence the
 * 2-byte size; properties exposes that count through one getter.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class CountField extends ChartObject {
    public short count;

    @Override
    public final Map properties() {
        return Collections.singletonMap("count", new Getter(23, this));
    }

    @Override
    public final int dataSize() {
        return 2;
    }

    @Override
    public final Enum recordType() {
        return ElementType.FN_GROUP_COUNT;
    }

    @Override
    public final short recordId() {
        return 156;
    }

    public CountField(int i) {
        super(i);
    }
}
