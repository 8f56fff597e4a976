package unnamed;

import java.util.function.Supplier;

/** A client data record's properties: 0 the base Escher fields, 1 its payload bytes. */
public final class FieldAccessor implements Supplier {
    public final ClientDataRecord owner;
    public final int kind;

    public FieldAccessor(ClientDataRecord owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 0 ? ClientDataRecord.baseProperties(owner) : owner.data;
    }
}
