/*
 * Supplier over a ShortPairHolder: kind 0 returns first and any other kind returns second, with
 * the field read on every get call.
 */
package unnamed;

import java.util.function.Supplier;

public final class ShortFieldSupplier implements Supplier {
    public final int kind;
    public final ShortPairHolder source;

    public ShortFieldSupplier(ShortPairHolder obj, int switchingField) {
        this.kind = switchingField;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int switchingField = this.kind;
        ShortPairHolder container = this.source;
        switch (switchingField) {
            case 0:
                return container.first;
            default:
                return container.second;
        }
    }
}
