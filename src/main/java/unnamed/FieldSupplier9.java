/*
 * Supplier that returns one side of a ValuePair: index 0 picks first, any other index picks
 * second.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier9 implements Supplier {
    public final int index;
    public final ValuePair source;

    public FieldSupplier9(ValuePair supplier, int position) {
        this.index = position;
        this.source = supplier;
    }

    @Override
    public final Object get() {
        final int result;
        final int i = this.index;
        final ValuePair supplier = this.source;
        // Read on each get call, not at construction; the int is boxed on return.
        result = i != 0 ? supplier.second : supplier.first;
        return result;
    }
}
