package unnamed;

public final class ComponentRegistration implements Acceptor {
    public static final ComponentRegistration INSTANCE = new ComponentRegistration();

    static {
        Registry.register(Registry.declare(ComponentType.class,
                Registry.wrap(Registry.declare(ComponentType.class,
                Registry.wrap(Registry.declare(ComponentType.class,
                Registry.wrap(Registry.declare(ComponentType.class,
                Registry.wrap(Registry.declare(ComponentType.class,
                Registry.wrap(Registry.declare(ComponentType.class, new ComponentFactory(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object a, Object b) {
        // With a null a, b is cast to EncoderContext and then a NullPointerException is thrown;
        // any non-null a gets ClassCastException instead.
        if (a == null) {
            EncoderContext context = (EncoderContext) b;
            throw null;
        }
        throw new ClassCastException();
    }
}
