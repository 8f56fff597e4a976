/*
 * Registers nested ClassRef bindings when the class loads, and provides a shared Acceptor instance
 * whose accept method throws for every input.
 */
package unnamed;

public final class ClassRefValidator
        implements
        Acceptor {
    public static final ClassRefValidator INSTANCE = new ClassRefValidator();

    static {
        // The innermost binding uses TypeTag(1); it is then qualified by 2, bound again, qualified
        // by 3, bound again, and finally registered.
        Registry.register(Registry.bind(ClassRef.class, Registry.qualify(Registry.bind(ClassRef.class, Registry.qualify(Registry.bind(ClassRef.class, new TypeTag(1)), 2)), 3)));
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
