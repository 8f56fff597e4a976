/*
 * Singleton acceptor whose class initializer registers one TypeNode binding built from five nested
 * bindings, wrapping TypeTag(1) with indexes 2, 3, 4 and 5 from the inside out.
 */
package unnamed;

public final class DeepTypeValidator
    implements Acceptor
{

    public static final DeepTypeValidator INSTANCE = new DeepTypeValidator();

    static 
    {
        Class<TypeNode> levelOneClass = TypeNode.class;
        Class<TypeNode> levelTwoClass = TypeNode.class;
        Class<TypeNode> levelThreeClass = TypeNode.class;
        Class<TypeNode> levelFourClass = TypeNode.class;
        Registry.register(Registry.bind(TypeNode.class,
                Registry.indexed(Registry.bind(levelFourClass, Registry.indexed(Registry.bind(levelThreeClass, Registry.indexed(Registry.bind(levelTwoClass, Registry.indexed(Registry.bind(levelOneClass, new TypeTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object obj, Object obj1)
    {
        // accept never returns normally. A null first argument casts the second to
        // ConverterWrapper (ClassCastException if it is another type) and then throws
        // NullPointerException through throw null. Any non-null first argument throws
        // ClassCastException.
        if(obj == null)
        {
            ConverterWrapper converterWrapper = (ConverterWrapper)obj1;
            throw null;
        }
        throw new ClassCastException();
    }
}
