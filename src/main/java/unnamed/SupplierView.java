/*
 * Supplier that reads from an ItemContainer on each call: kind 0 yields the current item count as
 * a boxed Integer, and any other kind yields the container's items field itself.
 */
package unnamed;

import java.util.function.Supplier;

public final class SupplierView implements Supplier {
    public final int kind;
    public final ItemContainer owner;

    public SupplierView(ItemContainer itemContainer, int n) {
        this.kind = n;
        this.owner = itemContainer;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return this.owner.items;
            }
            case 0: {
                return this.owner.items.size();
            }
        }
    }
}
