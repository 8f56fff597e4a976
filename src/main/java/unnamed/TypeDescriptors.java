package unnamed;

/** Field-descriptor chain helpers for some encoders; the chains are built and kept by Registry. */
public final class TypeDescriptors {

    private TypeDescriptors() {
    }

    public static Acceptor bind(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor withTag(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor build(Object chain) {
        return Registry.register(chain);
    }
}
