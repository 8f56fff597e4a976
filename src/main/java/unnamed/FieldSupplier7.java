/*
 * Supplier that reads from a ValueSource by kind: 0 computes a value, 1 returns primaryValue, and
 * any other kind returns secondaryValue.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier7 implements Supplier {
    public final int kind;
    public final ValueSource owner;

    public FieldSupplier7(ValueSource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ValueSource.compute(this.owner);
            case 1:
                return this.owner.primaryValue;
            default:
                return this.owner.secondaryValue;
        }
    }
}
