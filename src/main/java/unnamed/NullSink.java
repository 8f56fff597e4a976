/*
 * Shared acceptor whose accept never returns normally: a null value raises a NullPointerException,
 * anything else a ClassCastException. Loading the class registers a component factory with the
 * Registry.
 */
package unnamed;

public final class NullSink implements Acceptor {
    public static final NullSink INSTANCE = new NullSink();

    static {
        Registry.register(Registry.bind(ComponentType.class, new ComponentFactory(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
