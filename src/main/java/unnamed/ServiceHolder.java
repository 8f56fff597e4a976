package unnamed;

/**
 * Holds the service (a Registry) whose entries IdSupplier looks up.
 */
public final class ServiceHolder {
    public final Object service;

    public ServiceHolder(Object service) {
        this.service = service;
    }
}
