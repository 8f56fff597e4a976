package unnamed;

/** The lite and full runtime InstanceFactory instances (the full one is the same here). */
public final class InstanceFactories {
    public static final InstanceFactory LITE = new InstanceFactory() {
    };
    public static final InstanceFactory FULL = LITE;

    private InstanceFactories() {
    }
}
