package unnamed;

/**
 * A dependency built on first use and shared afterwards: the provider runs once, under this
 * object's lock, even when several threads ask at the same time.
 */
public final class LazyRef implements ProviderRef {
    private static final Object UNINITIALIZED = new Object();

    private ProviderRef provider;
    private volatile Object instance = UNINITIALIZED;

    public LazyRef(ProviderRef provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The provider is no longer needed and may hold large graphs.
                    provider = null;
                }
            }
        }
        return result;
    }
}
