package unnamed;

/**
 * Where and how events are delivered: the back end name, its extras and the priority.
 * Instances are immutable; withPriority returns a copy.
 */
public final class DeliveryContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public DeliveryContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public DeliveryContext withPriority(Priority priority) {
        return new DeliveryContext(backendName, extras, priority);
    }

    @Override
    public String toString() {
        return "DeliveryContext(" + backendName + ", " + priority + ")";
    }
}
