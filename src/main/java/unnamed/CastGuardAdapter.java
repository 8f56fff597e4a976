/*
 * Encoder that accepts nothing: encode throws for every input, a NullPointerException from throw
 * null when the object is null and a ClassCastException otherwise. The static initializer runs a
 * chain of TypeChains link and index calls over ClassRef once, when the class loads.
 */
package unnamed;

public final class CastGuardAdapter implements Acceptor {
    public static final CastGuardAdapter INSTANCE = new CastGuardAdapter();
    static {
        Class<ClassRef> type = ClassRef.class;
        TypeChains.finish(TypeChains.linkRef(type,
                TypeChains.indexRef(TypeChains.linkRef(type,
                        TypeChains.indexRef(TypeChains.linkRef(type, new TypeTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object object, Object context) {
        if (object == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
