package unnamed;

import java.util.function.Supplier;

/** A value computed once from its supplier and then kept in value. */
public final class LazyValueSource {
    public final Supplier supplier;
    public volatile Object value;

    public LazyValueSource(Supplier supplier) {
        this.supplier = supplier;
    }

    /** The kept value, computing it first when needed. */
    public static Object compute(LazyValueSource source) {
        Object result = source.value;
        if (result == null) {
            synchronized (source) {
                result = source.value;
                if (result == null) {
                    result = source.supplier.get();
                    source.value = result;
                }
            }
        }
        return result;
    }
}
