package unnamed;

import java.util.function.Supplier;

/** The picture record's properties: 0 the base record fields, 1 the picture UID, 2 the marker byte. */
public final class BlipFieldSupplier implements Supplier {
    public final int kind;
    public final EscherBlipRecord owner;

    public BlipFieldSupplier(EscherBlipRecord owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return EscherBlipRecord.baseFields(owner);
            case 1:
                return owner.pictureUid;
            default:
                return owner.markerByte;
        }
    }
}
