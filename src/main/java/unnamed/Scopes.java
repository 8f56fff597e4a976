package unnamed;

/** Makes scopes from contexts. */
public final class Scopes {
    private Scopes() {
    }

    public static Scope of(Object context) {
        return new Scope(context);
    }
}
