package unnamed;

/**
 * Holds the transport used to flush pending events on demand.
 */
public final class SubjectHolder {
    public final DeliveryConfig transport;

    public SubjectHolder(DeliveryConfig transport) {
        this.transport = transport;
    }
}
