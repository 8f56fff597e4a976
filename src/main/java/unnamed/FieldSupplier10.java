/*
 * Supplies one field of a ValueRecord, picked by the fixed index. Indexes 0 to 4 read stored
 * fields, with index 2 narrowing code to a short, and any other index returns derived().
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier10 implements Supplier {
    public final int index;
    public final ValueRecord owner;

    public FieldSupplier10(ValueRecord owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        ValueRecord record = this.owner;
        switch (this.index) {
            case 0:
                return record.primary;
            case 1:
                return record.secondary;
            case 2:
                return (short) record.code;
            case 3:
                return record.detail;
            case 4:
                return record.extra;
            default:
                return record.derived();
        }
    }
}
