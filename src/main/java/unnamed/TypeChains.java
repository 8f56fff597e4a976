package unnamed;

/** Field-descriptor chain helpers for some encoders; the chains are built and kept by Registry. */
public final class TypeChains {

    private TypeChains() {
    }

    public static Acceptor linkCodec(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor linkRef(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor indexCodec(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor indexRef(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor finish(Object chain) {
        return Registry.register(chain);
    }
}
