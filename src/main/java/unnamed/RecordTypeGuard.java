/*
 * Shared Acceptor whose accept never returns normally. A null record casts value to EncoderContext
 * and then hits throw null, which raises NullPointerException; any other record raises
 * ClassCastException. The static block registers ClassRef bindings built from type tag 1 with
 * indexes 2 and 3.
 */
package unnamed;

public final class RecordTypeGuard implements Acceptor {
    public static final RecordTypeGuard INSTANCE = new RecordTypeGuard();

    static {
        Class<ClassRef> first = ClassRef.class;
        Class<ClassRef> second = ClassRef.class;
        Registry.register(
            Registry.bind(
                ClassRef.class,
                Registry.withIndex(
                    Registry.bind(
                        second,
                        Registry.withIndex( Registry.bind( first, new TypeTag( 1 ) ), 2 )
                    ), 3
                )
            )
        );
    }

    @Override
    public final void accept( Object record, Object value ) {
        if ( record == null ) {
            EncoderContext context = (EncoderContext) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
