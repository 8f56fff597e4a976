package unnamed;

/** Holds the one store of a name; instance is set once, under lock. */
public final class DataStoreDelegate {
    public final String name;
    public final IndexedLambda produceMigrations;
    public final Scope scope;
    public final Object lock = new Object();
    public volatile Object instance;

    public DataStoreDelegate(String name, IndexedLambda produceMigrations, Scope scope) {
        this.name = name;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
