/*
 * Acceptor whose encode never returns normally, used through one shared instance. Loading the
 * class also registers a descriptor built from ClassRef, indices 2 and 3 and a TypeTag of 1.
 */
package unnamed;

public final class ThrowingConverter implements Acceptor {
    public static final ThrowingConverter INSTANCE;

    static {
        ThrowingConverter throwingVisitor = new ThrowingConverter();
        INSTANCE = throwingVisitor;
        Class<ClassRef> returnsType = ClassRef.class;
        Class<ClassRef> returnsType2 = ClassRef.class;
        Registry.register(Registry.withType(ClassRef.class, Registry.withIndex(Registry.withType(returnsType2, Registry.withIndex(Registry.withType(returnsType, new TypeTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext valueWriter = (EncoderContext)context;
            // throw null raises NullPointerException; the cast above runs first, so a context of
            // another type throws ClassCastException instead.
            throw null;
        }
        // Any non-null value ends in ClassCastException.
        throw new ClassCastException();
    }
}
