/*
 * Chart record with two byte counters, exposed by name through getAccessors as ByteSupplier
 * instances indexed 0 and 1, with fixed code 193 and the MMS category.
 */
package unnamed;

import java.util.Map;

public final class MmsMenuCounters extends ChartObject {
    public byte addMenuCounter;
    public byte delMenuCounter;

    public MmsMenuCounters(final int i) {
        super(i);
    }

    @Override
    public final Map getAccessors() {
        return MapBuilder.of("addMenuCount", new ByteSupplier(this, 0), "delMenuCount", new ByteSupplier(this, 1));
    }

    @Override
    public final int getFieldCount() {
        return 2;
    }

    @Override
    public final short getCode() {
        return 193;
    }

    @Override
    public final Enum getCategory() {
        return ElementType.MMS;
    }
}
