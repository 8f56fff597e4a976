/*
 * At class load, registers one chain of ProtoFieldTag bindings. Its encode method rejects every
 * model and writes nothing to the context.
 */
package unnamed;

public final class NestedEncoder implements Acceptor {
    public static final NestedEncoder INSTANCE = new NestedEncoder();

    static {
        Class<ProtoFieldTag> tagClass = ProtoFieldTag.class;
        TypeTag tag = new TypeTag(1);
        // The innermost binding uses TypeTag 1, and each nextTag wrapper passes 2 through 14
        // outward, so the chain spans fourteen tags before a single register call.
        Registry.register(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, Registry.nextTag(
                Registry.bind(tagClass, tag),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)));
    }

    @Override
    public final void a(Object model, Object context) {
        // A null model ends in throw null, which raises NullPointerException; any other model
        // raises ClassCastException.
        if (model == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
