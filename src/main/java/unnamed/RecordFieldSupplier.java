/*
 * Lazily returns one of seven MultiFieldRecord fields chosen by a fixed index. Indices 0–5 give
 * first through sixth, and any other index, including a negative one, gives seventh.
 */
package unnamed;

import java.util.function.Supplier;

public final class RecordFieldSupplier implements Supplier {
    public final int index;
    public final MultiFieldRecord record;

    public RecordFieldSupplier(MultiFieldRecord record, int index) {
        this.index = index;
        this.record = record;
    }

    @Override
    public final Object get() {
        int i = this.index;
        MultiFieldRecord record = this.record;
        // The field is read on each call, not at construction.
        return switch (i) {
            case 0 -> record.first;
            case 1 -> record.second;
            case 2 -> record.third;
            case 3 -> record.fourth;
            case 4 -> record.fifth;
            case 5 -> record.sixth;
            default -> record.seventh;
        };
    }
}
