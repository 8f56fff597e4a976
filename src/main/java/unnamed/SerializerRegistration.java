/*
 * Registers nested ClassRef bindings with the Registry when the class loads, and provides a
 * singleton Acceptor whose check never returns normally. It throws a NullPointerException for a
 * null value and a ClassCastException for anything else.
 */
package unnamed;

public final class SerializerRegistration implements Acceptor {

    public static final SerializerRegistration INSTANCE = new SerializerRegistration();

    static {
        Class<ClassRef> classRefType = ClassRef.class;
        // Innermost binding carries TypeTag 1, wrapped with indexes 2 and then 3.
        Registry.register(Registry.bind(ClassRef.class,
                Registry.withIndex(Registry.bind(classRefType,
                        Registry.withIndex(Registry.bind(classRefType, new TypeTag(1)), 2)), 3)));
    }

    @Override
    public final void check(Object value, Object checker) {
        if (value == null) {
            EncoderContext context = (EncoderContext) checker;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
