package unnamed;

public final class ComponentTypeConverterRegistry implements Acceptor {

    public static final ComponentTypeConverterRegistry INSTANCE = new ComponentTypeConverterRegistry();

    static {
        // Registers ComponentType bindings nested five deep around ComponentFactory(1), with nest
        // levels 2 to 5.
        Registry.register(Registry.bindComponent(ComponentType.class,
                Registry.nestComponent(Registry.bindComponent(ComponentType.class,
                Registry.nestComponent(Registry.bindComponent(ComponentType.class,
                Registry.nestComponent(Registry.bindComponent(ComponentType.class,
                Registry.nestComponent(Registry.bindComponent(ComponentType.class, new ComponentFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            // the cast is kept for its type check before failing
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
