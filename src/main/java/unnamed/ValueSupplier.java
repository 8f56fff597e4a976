/*
 * Lazily reads a value from a ProtectRecord: kind 0 returns its sid as is, and any other kind
 * returns the sid encoded through ProtectRecord.typeCode.
 */
package unnamed;

import java.util.function.Supplier;

public final class ValueSupplier implements Supplier {
    public final int kind;
    public final ProtectRecord owner;

    public ValueSupplier(ProtectRecord protectRecord, int kind) {
        this.kind = kind;
        this.owner = protectRecord;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ProtectRecord protectRecord = this.owner;
        switch (kind) {
            case 0:
                return protectRecord.sid;
            default:
                return ProtectRecord.typeCode.encode(protectRecord.sid);
        }
    }
}
