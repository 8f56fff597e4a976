/*
 * Registers a ComponentFactory(1) binding for ComponentType when the class loads, and provides a
 * single Acceptor instance whose accept method ends in an exception for every input.
 */
package unnamed;

public final class ComponentTypeValidator
        implements
        Acceptor {
    public static final ComponentTypeValidator INSTANCE = new ComponentTypeValidator();

    static {
        Registry.register(Registry.bindFactory(ComponentType.class, new ComponentFactory(1)));
    }


    @Override
    public final void accept(Object o, Object o2) {
        if (o == null) {
            EncoderContext encoderContext = (EncoderContext) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
