package unnamed;

/**
 * A named transport and the delivery context its events are sent with.
 */
public final class DeliveryConfig {
    public final String name;
    public final DeliveryContext context;

    public DeliveryConfig(String name, DeliveryContext context) {
        this.name = name;
        this.context = context;
    }
}
