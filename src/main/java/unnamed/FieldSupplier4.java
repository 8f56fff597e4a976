/*
 * Supplier that returns one field of an IntPairHolder: kind 0 yields first and any other kind
 * yields second, read at each get call rather than at construction.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier4 implements Supplier {
    public final int kind;
    public final IntPairHolder source;

    public FieldSupplier4(IntPairHolder obj, int switchingField) {
        this.kind = switchingField;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int switchingField = this.kind;
        IntPairHolder container = this.source;
        switch (switchingField) {
            case 0:
                return container.first;
            default:
                return container.second;
        }
    }
}
