/*
 * Rejects every value given to accept. When the class loads, it registers with Registry a chain of
 * links and tags built around Descriptor and a ComponentFactory.
 */
package unnamed;

/**
 * Accepts no value: a null value raises a NullPointerException, any other
 * value a ClassCastException.
 */
public final class ThrowingConsumer implements Acceptor {

    /** Singleton instance. */
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        Class<Descriptor> descriptorClass = Descriptor.class;
        Class<Descriptor> sameClass = Descriptor.class;
        Registry.register(
                Registry.link(
                        Descriptor.class,
                        Registry.tag(
                                Registry.link(
                                        sameClass,
                                        Registry.tag(Registry.link(descriptorClass, new ComponentFactory(1)), 2)),
                                3)));
    }

    @Override
    public final void accept(Object object, Object encoderContext) {
        if (object == null) {
            // The cast runs before the throw, so a non-null second argument that is not an
            // EncoderContext raises ClassCastException here.
            EncoderContext context = (EncoderContext) encoderContext;
            // Throwing a null reference makes Java raise a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
