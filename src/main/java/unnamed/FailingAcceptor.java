/*
 * Acceptor whose accept never returns normally. A null first argument casts obj2 to EncoderContext
 * and then throws NullPointerException; any other value throws ClassCastException.
 */
package unnamed;

public final class FailingAcceptor implements Acceptor {

    public static final FailingAcceptor INSTANCE = new FailingAcceptor();

    static {
        Registry.register(Registry.bind(Codec.class, Registry.withIndex(Registry.bind(Codec.class, Registry.withIndex(Registry.bind(Codec.class, new IntTag(1)), 2)), 3)));
    }

    @Override
    public void accept(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
