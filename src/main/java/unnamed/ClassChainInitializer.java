package unnamed;

public final class ClassChainInitializer implements Acceptor {
    /**
     * Single shared instance; the class holds no state of its own.
     */
    public static final ClassChainInitializer INSTANCE = new ClassChainInitializer();

    // Builds the nested descriptor chain for ClassRef and registers it.
    static {
        Class<ClassRef> innerType = ClassRef.class;
        Class<ClassRef> middleType = ClassRef.class;
        Class<ClassRef> outerType = ClassRef.class;
        // The innermost descriptor is tagged 1, and each enclosing indexed wrapper adds 2, 3 and 4
        // outward.
        Registry.register(Registry.ofType(ClassRef.class, Registry.indexed(Registry.ofType(outerType, Registry.indexed(Registry.ofType(middleType, Registry.indexed(Registry.ofType(innerType, new TypeTag(1)), 2)), 3)), 4)));
    }

    // Accepts no value: null input throws, any other input is rejected as a class cast failure.
    @Override // unnamed.Acceptor
    public final void accept(Object value, Object context) {
        if (value == null) {
            // The cast runs before the throw, so a context of another type raises
            // ClassCastException instead of the NullPointerException from throw null.
            AcceptorContext acceptorContext = (AcceptorContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
