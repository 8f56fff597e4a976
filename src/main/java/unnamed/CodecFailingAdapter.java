/*
 * Acceptor whose accept always throws: a NullPointerException when t1 is null and a
 * ClassCastException otherwise. Loading the class registers a tagged Codec node chain with
 * Registry.
 */
package unnamed;

public final class CodecFailingAdapter implements Acceptor {
    public static final CodecFailingAdapter INSTANCE = new CodecFailingAdapter();

    @Override
    public final void accept(Object t1, Object t2) {
        if (t1 == null) {
            final EncoderContext encoderContext = (EncoderContext) t2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        final Class<Codec> codecClass = Codec.class;
        Registry.register(Registry.define(Codec.class, Registry.withTag(Registry.define(codecClass, new IntTag(1)), 2)));
    }
}
