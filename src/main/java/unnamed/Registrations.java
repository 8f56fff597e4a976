package unnamed;

/** Field-descriptor chain helpers for some encoders; the chains are built and kept by Registry. */
public final class Registrations {

    private Registrations() {
    }

    public static Acceptor of(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor register(Object chain) {
        return Registry.register(chain);
    }
}
