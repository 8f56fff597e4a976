package unnamed;

/** Wraps suppliers so the value is created once, on first use, and then shared. */
public final class MemoizedSuppliers {
    private MemoizedSuppliers() {}

    public static Supplier2 memoize(Supplier2 delegate) {
        return new Supplier2() {
            private volatile boolean initialized;
            private Object value;

            @Override
            public Object get() {
                if (!initialized) {
                    synchronized (this) {
                        if (!initialized) {
                            value = delegate.get();
                            initialized = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
