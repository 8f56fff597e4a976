package unnamed;

/** Field-descriptor chain helpers for some encoders; the chains are built and kept by Registry. */
public final class PropertyChain {

    private PropertyChain() {
    }

    public static Acceptor attach(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor tagged(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor finish(Object chain) {
        return Registry.register(chain);
    }
}
