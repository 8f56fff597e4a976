/*
 * Shared acceptor whose accept always throws: a NullPointerException for a null value, a
 * ClassCastException for anything else.
 */
package unnamed;

public final class NullSink2 implements Acceptor {
    public static final NullSink2 INSTANCE = new NullSink2();

    static {
        // Loading the class registers a Codec description that wraps an IntTag(1) description
        // marked with version 2.
        Registry.register(
                Registry.describe(
                        Codec.class,
                        Registry.withVersion(
                                Registry.describe(
                                        Codec.class, new IntTag(1)),
                                2)));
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
