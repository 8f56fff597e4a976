/*
 * accept never returns normally: a null value reaches throw null, which raises
 * NullPointerException, and any other value raises ClassCastException.
 */
package unnamed;

public final class VoidEncoder implements Acceptor {
    public static final VoidEncoder INSTANCE = new VoidEncoder();

    static {
        Class<PropertyKey> keyType = PropertyKey.class;
        // Class loading registers a PropertyKey binding carrying tags 1 and 2.
        Registry.build(Registry.bind(PropertyKey.class, Registry.withTag(Registry.bind(keyType, new PropertyTag(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
