/*
 * Implements Acceptor as one shared instance whose accept never returns normally: a null value
 * leads to a NullPointerException and any other value to a ClassCastException.
 */
package unnamed;

public final class NullCheckingAcceptor implements Acceptor {
    public static final NullCheckingAcceptor INSTANCE = new NullCheckingAcceptor();

    static {
        Registry.build(Registry.forClass(ClassRef.class, Registry.withIndex(Registry.forClass(ClassRef.class, Registry.withIndex(Registry.forClass(ClassRef.class, Registry.withIndex(Registry.forClass(ClassRef.class,
                new TypeTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object ctx) {
        if (value == null) {
            EncoderContext context = (EncoderContext) ctx;
            // Throwing a null reference raises NullPointerException, but the cast of ctx above
            // fails first with ClassCastException when ctx is not an EncoderContext.
            throw null;
        }

        throw new ClassCastException();
    }
}
