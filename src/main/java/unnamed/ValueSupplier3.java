/*
 * Supplies one view of an ArrayOwner chosen by mode: mode 0 gives count narrowed to a short, e.g.
 * 70000 becomes 4464. Any other mode gives a new array of count items starting at offset, e.g.
 * offset 2 and count 3 copy indexes 2 to 4.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.Supplier;

public final class ValueSupplier3 implements Supplier {

    public final int mode;

    public final ArrayOwner source;

    public ValueSupplier3(ArrayOwner arrayOwner, int mode) {
        this.mode = mode;
        this.source = arrayOwner;
    }

    @Override
    public final Object get() {
        ArrayOwner arrayOwner = this.source;
        switch (this.mode) {
            case 0:
                return (short) arrayOwner.count;
            default:
                ArrayItem[] items = arrayOwner.items;
                int offset = arrayOwner.offset;
                return Arrays.copyOfRange(items, offset, arrayOwner.count + offset);
        }
    }
}
