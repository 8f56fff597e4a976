package unnamed;

/** Computes a supplier's value on first get() and returns the same value afterwards. */
public final class LazyIntegrity implements Supplier3 {
    private volatile Supplier3 supplier;
    private volatile Object value;

    public LazyIntegrity(Supplier3 supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object get() {
        Object result = value;
        if (supplier != null) {
            synchronized (this) {
                if (supplier != null) {
                    value = result = supplier.get();
                    supplier = null;
                } else {
                    result = value;
                }
            }
        } else {
            result = value;
        }
        return result;
    }
}
