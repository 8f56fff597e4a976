/*
 * Supplies one short field of a ShortValues object, chosen by a fixed index, returned boxed as an
 * Object.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Indexed short supplier implementation.
 */
public final class IndexedShortSupplier implements Supplier {

    /** index to supply short from */
    public final int index;

    /** source object holding indexed shorts */
    public final ShortValues source;

    public IndexedShortSupplier(ShortValues source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        int i = this.index;
        ShortValues c = this.source;

        short s;
        switch (i)
        {
            case 0: s = c.first; break;
            case 1: s = c.second; break;
            case 2: s = c.third; break;
            case 3: s = c.fourth; break;
            // Any index outside 0 to 3, negative or above 4, reads the fifth field; index 7
            // returns fifth.
            default: s = c.fifth; break;
        }
        // The short is autoboxed to Short.
        return s;
    }
}
