package unnamed;

public final class CodecAcceptor implements Acceptor {
    public static final CodecAcceptor INSTANCE = new CodecAcceptor();

    static {
        Class<Codec> cls = Codec.class;
        // Runs once at class load, nesting tags 1 to 4 on Codec before sealing.
        Registry.seal(Registry.annotate(cls, Registry.tagged(Registry.annotate(cls, Registry.tagged(Registry.annotate(cls, Registry.tagged(Registry.annotate(cls, new IntTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Every call throws: NullPointerException for a null first argument, otherwise
        // ClassCastException.
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
