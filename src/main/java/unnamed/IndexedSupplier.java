package unnamed;

import java.util.function.Supplier;

/**
 * Reads the owner's field at call time. Index 0 gives first, 1 gives second, and any other value,
 * negative included, gives third.
 */
public final class IndexedSupplier implements Supplier {
    public final int index;
    public final ValueTriple owner;

    public IndexedSupplier(ValueTriple owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        Object result;
        ValueTriple triple = this.owner;
        int i = this.index;
        switch(i) {
            case 0:
                result = triple.first;
                break;
            case 1:
                result = triple.second;
                break;
            default:
                result = triple.third;
        }

        return result;
    }
}
