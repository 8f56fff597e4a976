/*
 * Singleton whose get returns the same ProgressEstimateImpl each time; it is created once per
 * holder and kept in a ProviderBox.
 */
package unnamed;

public final class SharedProviderHolder implements Supplier2 {
    public static final SharedProviderHolder INSTANCE = new SharedProviderHolder();
    public final ProviderBox instance = new ProviderBox(new ProgressEstimateImpl());

    @Override
    public final Object get() {
        return (ProgressEstimateImpl) this.instance.value;
    }
}
