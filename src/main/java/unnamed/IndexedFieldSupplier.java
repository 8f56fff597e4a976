/*
 * Lazily returns one value of a FlaggedRecord chosen by index. Indices 0–4 give first through
 * fourth and the raw flags, and 5–7 decode bit fields of flags.
 */
package unnamed;

import java.util.function.Supplier;

public final class IndexedFieldSupplier implements Supplier {
    public final int index;
    public final FlaggedRecord record;

    public IndexedFieldSupplier(FlaggedRecord record, int index) {
        this.index = index;
        this.record = record;
    }

    @Override
    public final Object get() {
        int i = this.index;
        FlaggedRecord record = this.record;
        return switch (i) {
            case 0 -> record.first;
            case 1 -> record.second;
            case 2 -> record.third;
            case 3 -> record.fourth;
            case 4 -> record.flags;
            // Indices 5 and 7 extract field values, while 6 returns whether the second field is
            // set. Any index other than 0–6 falls to the third field.
            case 5 -> FlaggedRecord.FIRST_FLAG_BITS.getValue(record.flags);
            case 6 -> FlaggedRecord.SECOND_FLAG_BITS.isSet(record.flags);
            default -> FlaggedRecord.THIRD_FLAG_BITS.getValue(record.flags);
        };
    }
}
