/*
 * Acceptor whose accept always throws: a NullPointerException via throw null when t1 is null
 * (after casting t2 to EncoderContext), otherwise a ClassCastException. Loading the class
 * registers a Codec node built from IntTag 1, tagged 2, and wrapped in a second Codec node.
 */
package unnamed;

public final class CodecThrowingAdapter implements Acceptor {
    public static final CodecThrowingAdapter INSTANCE = new CodecThrowingAdapter();

    @Override
    public final void accept(Object t1, Object t2) {
        if (t1 == null) {
            EncoderContext encoderContext = (EncoderContext) t2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        final Class<Codec> codecClass = Codec.class;
        final UnifiedNode parent = Registry.define(codecClass, new IntTag(1));
        final LabeledNode tagged = Registry.withTag(parent, 2);
        final UnifiedNode node = Registry.define(Codec.class, tagged);
        Registry.register(node);
    }
}
