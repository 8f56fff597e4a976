package unnamed;

/**
 * Stateless acceptor with one shared INSTANCE. Every call throws: ClassCastException for non-null
 * input, and the null case fails as well.
 */
public final class TypeRegistrar implements Acceptor {

    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        // Runs once, on first class load. It registers three ComponentType wrappers nested with
        // indexes 2 and 3 around ComponentFactory(1).
        Registry.register(Registry.wrap(ComponentType.class, Registry.indexed(Registry.wrap(ComponentType.class,
                Registry.indexed(Registry.wrap(ComponentType.class, new ComponentFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object o, Object context) {
        // Only a null value gets past the type check; it then fails on use.
        if (o == null) {
            EncoderContext encoder = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
