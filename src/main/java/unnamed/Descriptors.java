package unnamed;

/** Field-descriptor chain helpers for some encoders; the chains are built and kept by Registry. */
public final class Descriptors {

    private Descriptors() {
    }

    public static Acceptor bind(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor withTag(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor register(Object chain) {
        return Registry.register(chain);
    }
}
