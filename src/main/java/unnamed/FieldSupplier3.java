/*
 * Supplier that reads one FieldHost field, chosen by selector, on each get call, so it returns the
 * current value rather than one captured at construction. Selectors 3 and 4 pass rawValue through
 * FieldHost's static time and size converters; any selector outside 0 to 6 returns flag.
 */
package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier3 implements Supplier {
    public final int selector;
    public final FieldHost owner;

    public FieldSupplier3(FieldHost owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }


    @Override
    public final Object get() {
        final int sel = this.selector;
        final FieldHost o = this.owner;
        switch (sel) {
            case 0:
                return o.primary;
            case 1:
                return o.secondary;
            case 2:
                return o.holder;
            case 3:
                return FieldHost.timeConverter.convert(o.rawValue);
            case 4:
                return FieldHost.sizeConverter.convert(o.rawValue);
            case 5:
                return o.rawValue;
            case 6:
                return o.extra;
            default:
                return o.flag;
        }
    }
}
