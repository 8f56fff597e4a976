package unnamed;

/**
 * One reported network info record; NetworkInfoEncoder writes it field by field.
 */
public final class NetworkInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public NetworkInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
