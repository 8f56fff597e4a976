/*
 * Singleton acceptor whose static block registers a codec entry when the class loads. Its encode
 * method never completes normally.
 */
package unnamed;

public final class CodecAcceptor2 implements Acceptor<Object> {

    public static final CodecAcceptor2 INSTANCE = new CodecAcceptor2();

    static {
        Registry.register(
                Registry.attach(
                        Codec.class,
                        Registry.withOrdinal(
                        		Registry.attach(Codec.class, new IntTag(1)),
                        		2)));
    }


    @Override public final void encode(final Object value, final Object ctxObj) {
        if (value == null) {
            final EncoderContext ctx = (EncoderContext) ctxObj;
            // a null value cannot be encoded
            throw null;
        }
        // Non-null values are rejected as well, so encode has no successful path for any input.
        throw new ClassCastException();
    }
}
