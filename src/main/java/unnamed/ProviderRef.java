package unnamed;

/** A provider of one dependency; each get may build a new instance or return a shared one. */
public interface ProviderRef {
    Object get();
}
