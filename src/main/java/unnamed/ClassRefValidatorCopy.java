/*
 * When the class loads, registers ClassRef bound with TypeTag(1) and then qualified and rebound
 * twice. Also provides a singleton Acceptor whose accept method never returns normally.
 */
package unnamed;

public final class ClassRefValidatorCopy
        implements
        Acceptor {
    public static final ClassRefValidatorCopy INSTANCE = new ClassRefValidatorCopy();

    static {
        Registry.register(Registry.bind(ClassRef.class, Registry.qualify(Registry.bind(ClassRef.class, Registry.qualify(Registry.bind(ClassRef.class, new TypeTag(1)), 2)), 3)));
    }


    @Override
    public final void accept(Object o, Object o2) {
        // Before the null throw, o2 is cast to EncoderContext, so an o2 of another type fails with
        // ClassCastException at that cast.
        if (o == null) {
            EncoderContext encoderContext = (EncoderContext) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
