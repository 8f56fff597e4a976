/*
 * Lazily reads one value from a PackedRecord, picked by a fixed index: the decoded OPTION_BITS
 * field, the raw options, or one of the two low bytes of packed.
 */
package unnamed;

import java.util.function.Supplier;

public final class ChannelByteSupplier implements Supplier {
    public final int index;
    public final PackedRecord record;

    public ChannelByteSupplier(PackedRecord record, int index) {
        this.index = index;
        this.record = record;
    }

    @Override
    public final Object get() {
        int i = this.index;
        PackedRecord record = this.record;

        return switch (i) {
            case 0 -> PackedRecord.OPTION_BITS.getValue(record.options);
            case 1 -> record.options;
            // Index 2 gives bits 8–15 of packed. For packed 0x1234 that is 0x12, while index 3 or
            // any other index outside 0–2 gives the low byte 0x34.
            case 2 -> (record.packed >> 8) & 0xFF;
            default -> record.packed & 0xFF;
        };
    }
}
