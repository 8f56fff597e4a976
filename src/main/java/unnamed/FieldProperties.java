package unnamed;

/** Field-descriptor chain helpers for some encoders; the chains are built and kept by Registry. */
public final class FieldProperties {

    private FieldProperties() {
    }

    public static Acceptor of(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor seal(Object chain) {
        return Registry.register(chain);
    }
}
