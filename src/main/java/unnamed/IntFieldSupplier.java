/*
 * Supplies one of five PropertyHolder fields chosen by a fixed index, reading the owner's field
 * anew on every get.
 */
package unnamed;

import java.util.function.Supplier;

public final class IntFieldSupplier implements Supplier {
    public final int index;
    public final PropertyHolder owner;

    public IntFieldSupplier(PropertyHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int i = this.index;
        PropertyHolder propertyHolder = this.owner;
        switch (i) {
            case 0:
                return propertyHolder.name;
            case 1:
                return propertyHolder.label;
            case 2:
                return propertyHolder.value;
            case 3:
                return propertyHolder.type;
            // Indexes other than 0 to 3, negatives included, return extra.
            default:
                return propertyHolder.extra;
        }
    }
}
