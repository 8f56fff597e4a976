package unnamed;

public final class ClassChainSink implements Acceptor {
    /**
     * Single shared instance; no fields are kept.
     */
    public static final ClassChainSink INSTANCE = new ClassChainSink();

    // Builds the nested descriptor chain for ClassRef and registers it.
    static {
        Class<ClassRef> innerType = ClassRef.class;
        Class<ClassRef> middleType = ClassRef.class;
        Class<ClassRef> outerType = ClassRef.class;
        // The innermost descriptor is tagged 1, then wrapped at indices 2, 3 and 4 going outward.
        Registry.register(Registry.ofType(ClassRef.class, Registry.indexed(Registry.ofType(outerType, Registry.indexed(Registry.ofType(middleType, Registry.indexed(Registry.ofType(innerType, new TypeTag(1)), 2)), 3)), 4)));
    }

    // Accepts no value: null input throws, any other input is rejected as a class cast failure.
    @Override // unnamed.Acceptor
    public final void accept(Object value, Object context) {
        if (value == null) {
            // The cast happens first, so a non-AcceptorContext context fails with
            // ClassCastException before the throw.
            AcceptorContext acceptorContext = (AcceptorContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
