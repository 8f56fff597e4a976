/*
 * Holds a single Acceptor instance for ClassRef and registers ClassRef with Registry when the
 * class loads. write never returns normally: it throws for null and non-null values alike.
 */
package unnamed;

public final class ClassRefAdapter implements Acceptor {

   public static final ClassRefAdapter INSTANCE;


   static {
      INSTANCE = new ClassRefAdapter();
      Class<ClassRef> type = ClassRef.class;
      Registry.register(Registry.with(ClassRef.class, Registry.withFlags(Registry.with(type, new TypeTag(1)), 2)));
   }

   @Override
   public final void write(Object value, Object target) {
      if(value == null) {
         EncoderContext context = (EncoderContext)target;
         // throw null raises a NullPointerException.
         throw null;
      }
      throw new ClassCastException();
   }
}
