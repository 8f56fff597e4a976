/*
 * A shared Acceptor whose put never returns normally. Loading the class registers with Registry a
 * ComponentType binding built from ComponentFactory(1) inside nested tag and bind calls.
 */
package unnamed;

public final class SchemaFieldSetter implements Acceptor {
    public static final SchemaFieldSetter INSTANCE = new SchemaFieldSetter();

    @Override
    public final void put(Object obj, Object obj2) {
        // A null first argument throws NullPointerException through throw null; any other argument
        // throws ClassCastException.
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ComponentType> componentType = ComponentType.class;
        Class<ComponentType> componentType2 = ComponentType.class;
        Registry.register(Registry.bind(ComponentType.class,
                Registry.tag(Registry.bind(componentType2,
                        Registry.tag(Registry.bind(componentType, new ComponentFactory(1)), 2)), 3)));
    }
}
