/*
 * Loading the class registers a ComponentType entry backed by ComponentFactory(1) with Registry.
 * accept() never returns: a null listener throws NullPointerException through throw null, any
 * other value ClassCastException.
 */
package unnamed;

public final class EncoderRegistrar implements Acceptor {
    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    @Override
    public void accept(final Object listener, Object callback) {
        if (listener == null) {
            AnimatorWalker encoderContext = (AnimatorWalker) callback;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        ComponentFactory componentFactory = new ComponentFactory(1);
        Registry.register(Registry.entry(ComponentType.class, componentFactory));
    }
}
