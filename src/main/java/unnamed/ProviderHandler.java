package unnamed;

/** Receives the provider of a lazily supplied dependency once it becomes available. */
public interface ProviderHandler {
    void provide(InstanceProvider provider);
}
