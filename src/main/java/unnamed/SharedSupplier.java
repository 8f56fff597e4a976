/*
 * Exposes a single shared INSTANCE whose get returns the provider box's value, cast to
 * ValueSource.
 */
package unnamed;

public final class SharedSupplier implements Supplier2 {
    public static final SharedSupplier INSTANCE = new SharedSupplier();
    public final ValueBox provider = new ValueBox(new ValueSource());

    public SharedSupplier() {
    }

    @Override
    public final Object get() {
        return (ValueSource) provider.value;
    }
}
