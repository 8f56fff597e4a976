/*
 * Holds an array of shorts as a chart record and exposes it as the single "elements" field.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ShortArrayField extends ChartObject {
    public short[] shortValues;

    @Override
    public final Map getFields() {
        return Collections.singletonMap("elements", new FieldValueFactory(this, 5));
    }

    @Override
    public final int getByteLength() {
        // Two bytes per short, e.g. 10 values give 20; shortValues must be set first, since a null
        // array throws.
        return shortValues.length * 2;
    }

    @Override
    public final Enum getType() {
        return RecordKind.TAB_ID;
    }

    @Override
    public final short getCode() {
        return 317;
    }

    public ShortArrayField(int id) {
        super(id);
    }
}
