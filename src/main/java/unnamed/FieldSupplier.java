package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier implements Supplier {
    public final int index;
    public final FieldSource source;

    public FieldSupplier(FieldSource source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Index 0 to 4 return first through fifth; any other index, negative ones included,
        // returns sixth.
        switch(this.index) {
            case 0: {
                return this.source.first;
            }
            case 1: {
                return this.source.second;
            }
            case 2: {
                return this.source.third;
            }
            case 3: {
                return this.source.fourth;
            }
            case 4: {
                return this.source.fifth;
            }
            default: {
                return this.source.sixth;
            }
        }
    }
}
