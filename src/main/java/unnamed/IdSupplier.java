/*
 * Returns a value chosen by kind: kind 0 looks up entry 34 in the payload's service registry, and
 * any other kind returns a fresh random UUID string.
 */
package unnamed;

import java.util.UUID;

public final class IdSupplier implements SupplierRole {
    public final int kind;
    public final Object payload;

    public IdSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object supply() {
        switch (this.kind) {
            case 0:
                ServiceHolder receiver = (ServiceHolder) this.payload;
                return ((Registry) receiver.service).lookup(34);
            default:
                IdOwner owner = (IdOwner) this.payload;
                // getClass() only forces a NullPointerException if payload is null.
                owner.getClass();
                UUID uuid = UUID.randomUUID();
                uuid.getClass();
                String s = uuid.toString();
                s.getClass();
                return s;

        }
    }
}
