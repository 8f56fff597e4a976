/*
 * Chart record for area-series options: it holds a short formatFlags field and defines bit masks
 * 1, 2 and 4 for the stacked, percentage and shadow options. It reports group code 4122 and a data
 * size of 2, the size of its one short field, and exposes its values by name through indexed
 * accessors.
 */
package unnamed;

import java.util.Map;

public final class AreaSeriesOptions extends ChartObject {

    public static final BitFlag FLAG_STACKED = BitFields.mask(1);
    public static final BitFlag FLAG_PERCENTAGE = BitFields.mask(2);
    public static final BitFlag FLAG_SHADOW = BitFields.mask(4);

    public short formatFlags;

    public AreaSeriesOptions(int sharedFlags) {
        super(sharedFlags);
    }

    @Override
    public final Enum getElementType() {
        return ElementType.AREA;
    }

    @Override
    public final short getGroupCode() {
        return 4122;
    }

    @Override
    public final int getDataSize() {
        return 2;
    }

    @Override
    public final Map getNamedProperties() {
        // Each property name gets its own accessor on this record, told apart only by the index 0
        // to 3.
        return MapBuilder.of("formatFlags", new AreaPropertyAccessor(this, 0), "stacked", new AreaPropertyAccessor(this, 1),
                "displayAsPercentage", new AreaPropertyAccessor(this, 2), "shadow", new AreaPropertyAccessor(this, 3));
    }
}
