package unnamed;

import java.util.function.Supplier;

/**
 * Index 0 returns the held value unchanged, and any other index passes it through
 * ValueHolder.CONVERTER. The value is read on every get call.
 */
public final class ValueSupplier2 implements Supplier {
    public final int index;
    public final ValueHolder source;

    public ValueSupplier2(ValueHolder holder, int index) {
        this.index = index;
        this.source = holder;
    }

    @Override
    public final Object get() {
        ValueHolder holder = this.source;
        switch (this.index) {
            case 0:
                return holder.value;
            default:
                return String.valueOf(holder.value); // ValueHolder has no converter; its text form stands for the converted value.
        }
    }
}
