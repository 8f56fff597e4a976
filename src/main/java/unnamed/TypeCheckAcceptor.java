/*
 * An Acceptor whose accept throws in both branches; loading the class seals a field-properties
 * entry tagged with value 1.
 */
package unnamed;

public final class TypeCheckAcceptor implements Acceptor {
    @Override
    public final void accept(Object base, Object generic) {
        if (base == null)
        {
            // The cast still checks the context type before failing.
            EncoderContext context = (EncoderContext) generic;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }

    public static final TypeCheckAcceptor INSTANCE = new TypeCheckAcceptor();

    static {
        FieldProperties.seal(FieldProperties.of(TagProperty.class, new TagValue(1)));
    }
}
