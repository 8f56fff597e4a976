package unnamed;

/** A value computed by its function on first request and kept. */
public final class LazyValue {
    private StoreFunction initializer;
    private Object value;

    public LazyValue(StoreFunction initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
