package unnamed;

/**
 * Supplies a value on request.
 */
public interface ResultSupplier {
    Object get();
}
