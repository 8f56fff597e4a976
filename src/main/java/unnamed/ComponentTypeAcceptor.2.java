package unnamed;

public final class ComponentTypeAcceptor implements Acceptor {
    public static final ComponentTypeAcceptor INSTANCE = new ComponentTypeAcceptor();

    static {
        // The nested calls apply inside out: the factory is wrapped with index 2, then 3, then 4.
        Registry.register(Registry.bind(ComponentType.class, Registry.withIndex(Registry.bind(ComponentType.class,
                Registry.withIndex(Registry.bind(ComponentType.class, Registry.withIndex(Registry.bind(ComponentType.class,
                        new ComponentFactory(1)), 2)), 3)), 4)));
    }

    /**
     * Always throws: ClassCastException for any non-null value, NullPointerException for null.
     */
    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            // Only the context type is checked before a null value fails.
            EncoderContext encoderCtx = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
