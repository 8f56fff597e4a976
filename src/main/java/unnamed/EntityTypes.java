package unnamed;

/** Field-descriptor chain helpers for some encoders; the chains are built and kept by Registry. */
public final class EntityTypes {

    private EntityTypes() {
    }

    public static Acceptor bind(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor bindNested(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor withLevel(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor withNestedLevel(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor register(Object chain) {
        return Registry.register(chain);
    }
}
