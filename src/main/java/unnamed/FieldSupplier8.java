/*
 * Supplies one of five ComponentHolder fields, chosen by id and read on each get call, so later
 * changes to the holder are seen.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier8 implements Supplier {
    public final int id;
    public final ComponentHolder source;

    public FieldSupplier8(ComponentHolder componentHolder, int i) {
        this.id = i;
        this.source = componentHolder;
    }

    @Override
    public final Object get() {
        // Ids 0 to 3 pick the first four fields; any other id, negative ones included, reads
        // fifthComponent.
        switch (this.id) {
            case 0: return this.source.firstComponent;
            case 1: return this.source.secondComponent;
            case 2: return this.source.thirdComponent;
            case 3: return this.source.fourthComponent;
            default: return this.source.fifthComponent;
        }
    }
}
