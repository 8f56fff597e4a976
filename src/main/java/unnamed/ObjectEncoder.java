/*
 * A singleton Acceptor. Its static initializer creates INSTANCE and then builds a Registry
 * description of Codec, attaching a property with IntTag 1 and a tag of 2.
 */
package unnamed;

public final class ObjectEncoder implements Acceptor
{
    public static final ObjectEncoder INSTANCE;

    @Override
    public final void encode(final Object value, final Object context) {
        if (value == null) {
            final EncoderContext encoderContext = (EncoderContext)context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ObjectEncoder();
        final Class<Codec> codecClass = Codec.class;
        Registry.build(Registry.withProperty(Codec.class, Registry.withTag(Registry.withProperty(codecClass, new IntTag(1)), 2)));
    }
}
