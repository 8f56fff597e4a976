/*
 * Supplier that reads one size field of a SizeSpec on each call, chosen by the type code given at
 * construction.
 */
package unnamed;

import java.util.function.Supplier;

public final class IntSupplier implements Supplier {
    public final SizeSpec source;
    public final int type;
    public IntSupplier(SizeSpec source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Type 0 returns exactSize; every other type code returns maxSize.
        switch (type) {
            case 0: {
                return source.exactSize;
            }
            default: {
                return source.maxSize;
            }
        }
    }
}
