package unnamed;

/** A source of configuration properties, consulted in ordinal order. */
public interface PropertyProvider {
    int getOrdinal();

    boolean containsProperty(String key);

    String getProperty(String key);

    /** The key under which the given parts are stored in this source. */
    String getPrefixedKey(Iterable parts);
}
