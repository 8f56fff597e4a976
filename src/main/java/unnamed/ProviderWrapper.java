package unnamed;

/** Provides the instance of a delegate. */
public final class ProviderWrapper implements NullableProvider {
    public final Delegate delegate;

    public ProviderWrapper(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate == null ? null : delegate.instance();
    }
}
