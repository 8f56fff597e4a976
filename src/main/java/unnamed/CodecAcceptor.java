package unnamed;

public final class CodecAcceptor implements Acceptor<Object> {
    public static final CodecAcceptor INSTANCE = new CodecAcceptor();

    static {
        Class<Codec> cls = Codec.class;
        // Runs once at class load, at the latest when INSTANCE is first used: nests tags 1 to 4
        // on Codec before sealing, then registers the shorter chain of tags 1 and 2.
        Registry.seal(Registry.annotate(cls, Registry.tagged(Registry.annotate(cls, Registry.tagged(Registry.annotate(cls, Registry.tagged(Registry.annotate(cls, new IntTag(1)), 2)), 3)), 4)));
        Registry.register(
            Registry.attach(
                Codec.class,
                Registry.withOrdinal(
                	Registry.attach(Codec.class, new IntTag(1)),
                	2)));
    }

    /**
     * Never returns normally. The context cast runs first, then `throw null` raises
     * NullPointerException; any non-null value gets ClassCastException. encode() reaches this.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            // a null value cannot be encoded
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
