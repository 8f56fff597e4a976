package unnamed;

/** Provides an instance on request; may return null. */
public interface NullableProvider {
    Object get();
}
