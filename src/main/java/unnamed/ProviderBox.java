package unnamed;

/**
 * Holds one shared instance handed out by a provider.
 */
public final class ProviderBox {
    public final Object value;

    public ProviderBox(Object value) {
        this.value = value;
    }
}
