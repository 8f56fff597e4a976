package unnamed;

import java.util.function.Supplier;

/** The value list of a short-array record (kind 5, its elements). */
public final class FieldValueFactory implements Supplier {
    public final int kind;
    public final ShortArrayField owner;

    public FieldValueFactory(ShortArrayField owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Kind 5 is the element array; it is copied so a dump cannot change the record.
        return owner.shortValues.clone();
    }
}
