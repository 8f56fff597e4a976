/*
 * Exposes one of eight fields of a DecorationSource as a Supplier, chosen by an index fixed at
 * construction. Each get reads the field when called, so it returns the field's current value
 * rather than one captured by the constructor.
 */
package unnamed;

import java.util.function.Supplier;

public final class DecorationFieldSupplier implements Supplier {
    public final int index;
    public final DecorationSource source;

    public DecorationFieldSupplier(DecorationSource source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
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
            case 5: {
                return this.source.sixth;
            }
            case 6: {
                return this.source.seventh;
            }
            // Index 7 and any other unmatched index, negative ones included, read the eighth field
            // rather than failing.
            default: {
                return this.source.eighth;
            }
        }
    }
}
