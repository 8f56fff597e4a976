package unnamed;

/**
 * A dependency whose provider arrives later. Until then value is UNSET and handler waits for the
 * provider; get resolves through the provider once it is set. Callers synchronise on this object.
 */
public final class LazyProvider implements InstanceProvider {
    public static final Object UNSET = new Object();

    public volatile Object value = UNSET;
    public ProviderHandler handler;

    public LazyProvider(ProviderHandler handler) {
        this.handler = handler;
    }

    /** The instance, or null while no provider has arrived. */
    @Override
    public Object get() {
        Object current = value;
        return current == UNSET ? null : ((InstanceProvider) current).get();
    }
}
