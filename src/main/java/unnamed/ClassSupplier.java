/*
 * Exposes a single Class value through getType.
 */
package unnamed;

public interface ClassSupplier {
    Class<?> getType();
}
