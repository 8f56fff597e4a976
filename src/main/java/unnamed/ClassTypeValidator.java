/*
 * Singleton acceptor. Its class initializer registers one TypeNode binding built from three nested
 * bindings, wrapping TypeTag(1) with indexes 2 and 3.
 */
package unnamed;

public final class ClassTypeValidator
    implements Acceptor
{

    public static final ClassTypeValidator INSTANCE = new ClassTypeValidator();

    static 
    {
        Class<TypeNode> levelOneClass = TypeNode.class;
        Class<TypeNode> levelTwoClass = TypeNode.class;
        Registry.register(Registry.bind(TypeNode.class, Registry.indexed(Registry.bind(levelTwoClass, Registry.indexed(Registry.bind(levelOneClass, new TypeTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj1)
    {
        // accept never returns normally. A null first argument casts the second to
        // ConverterWrapper and then hits throw null, a NullPointerException. Any other first
        // argument throws ClassCastException.
        if(obj == null)
        {
            ConverterWrapper converterWrapper = (ConverterWrapper)obj1;
            throw null;
        }
        throw new ClassCastException();
    }
}
