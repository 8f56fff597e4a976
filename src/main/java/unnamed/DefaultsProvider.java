package unnamed;

/** Registers its default converters. */
public interface DefaultsProvider {
    void registerDefaults();
}
