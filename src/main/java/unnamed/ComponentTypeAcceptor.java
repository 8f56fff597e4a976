package unnamed;

public final class ComponentTypeAcceptor implements Acceptor {
    public static final ComponentTypeAcceptor INSTANCE = new ComponentTypeAcceptor();

    static {
        Class<ComponentType> cls = ComponentType.class;
        // Runs once at class load, nesting tags 1 and 2 on ComponentType before sealing.
        Registry.seal(Registry.annotateComponent(cls, Registry.taggedComponent(Registry.annotateComponent(cls, new ComponentFactory(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Every call throws: NullPointerException for a null first argument, otherwise
        // ClassCastException.
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
