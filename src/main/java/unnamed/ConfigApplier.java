package unnamed;

/** Applies a configuration update. */
public interface ConfigApplier {
    void apply(ConfigUpdate update);
}
