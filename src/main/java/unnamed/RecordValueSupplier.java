package unnamed;

import java.util.function.Supplier;

/** An unknown record's properties: 0 its BIFF name (the sid in hex), 1 the sid, 2 the raw body. */
public final class RecordValueSupplier implements Supplier {
    public final int kind;
    public final UnknownRecord owner;

    public RecordValueSupplier(UnknownRecord owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return "0x" + Integer.toHexString(owner.sid).toUpperCase(java.util.Locale.ROOT);
            case 1:
                return owner.sid;
            default:
                return owner.rawData;
        }
    }
}
