/*
 * Supplies one of a ValuePair's two fields on demand: index 0 returns first and any other index
 * returns second, read fresh on each get call.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier2 implements Supplier {
    public final int index;
    public final ValuePair owner;

    public FieldSupplier2(ValuePair owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object get() {
        int index = this.index;
        ValuePair owner = this.owner;
        switch (index) {
            case 0:
                return owner.first;
            default:
                return owner.second;
        }
    }
}
