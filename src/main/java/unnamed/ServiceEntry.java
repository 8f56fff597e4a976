package unnamed;

/** A service provider found for an interface (the platform's, by default). */
public final class ServiceEntry {
    public final String name;

    public ServiceEntry() {
        this("default");
    }

    public ServiceEntry(String name) {
        this.name = name;
    }
}
