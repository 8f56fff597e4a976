package unnamed;

public final class CodecAcceptor implements Acceptor<Object> {

    public static final CodecAcceptor INSTANCE = new CodecAcceptor();

    static {
        // Runs on class initialization, at the latest when INSTANCE is first used.
        Registry.register(
            Registry.attach(
                Codec.class,
                Registry.withOrdinal(
                	Registry.attach(Codec.class, new IntTag(1)),
                	2)));
    }


    /**
     * Never returns normally. The context cast runs first, then `throw null` raises
     * NullPointerException; any non-null value gets ClassCastException.
     */
    @Override public final void encode(final Object value, final Object ctxObj) {
        if (value == null) {
            final EncoderContext ctx = (EncoderContext) ctxObj;
            // a null value cannot be encoded
            throw null;
        }
        throw new ClassCastException();
    }
}
