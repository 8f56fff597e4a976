/*
 * Supplies one BinaryRecord value chosen by the fixed index: a snapshot, ints read at positions 0
 * and 2, a short at position 4, or a sequential list of the record's elements.
 */
package unnamed;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class ParamSupplier implements Supplier {
    public final int index;
    public final BinaryRecord owner;

    public ParamSupplier(BinaryRecord owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Absent records give this 0 (cast to short in case 3) instead of reading bytes.
        int fallback = 0;
        BinaryRecord record = this.owner;
        switch (this.index) {
            case 0:
                return BinaryRecord.snapshot(record);
            case 1:
                return !record.absent ? ByteWriter.readInt(0, record.bytes) : fallback;
            case 2:
                return !record.absent ? ByteWriter.readInt(2, record.bytes) : fallback;
            case 3:
                return !record.absent ? ByteWriter.readShort(4, record.bytes) : (short) fallback;
            default:
                return (List) StreamSupport.stream(record.spliterator(), false).collect(Collectors.toList());
        }
    }
}
