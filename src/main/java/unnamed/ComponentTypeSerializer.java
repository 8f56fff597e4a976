/*
 * Singleton Acceptor for ComponentType whose static initializer registers a nested, tagged
 * ComponentType descriptor with Registry.
 */
package unnamed;

public final class ComponentTypeSerializer implements Acceptor {
    public static final ComponentTypeSerializer INSTANCE = new ComponentTypeSerializer();

    @Override
    public final void write(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ComponentType> innerType = ComponentType.class;
        Class<ComponentType> middleType = ComponentType.class;
        // Built inside out: the factory is wrapped as innerType and tagged 2. That is wrapped as
        // middleType and tagged 3, then wrapped as the outer type and built.
        Registry.build(Registry.wrap(ComponentType.class, Registry.withTag(Registry.wrap(middleType, Registry.withTag(Registry.wrap(innerType, new ComponentFactory(1)), 2)), 3)));
    }
}
