/*
 * Exposes one shared ValueConverter and, on class initialization, registers with Registry a
 * ClassRef description built by nesting describe and tag calls around a TypeTag.
 */
package unnamed;

public final class ValueConverter implements Acceptor {
   public static final ValueConverter INSTANCE = new ValueConverter();

   static {
      Class type = ClassRef.class;
      Registry.register(Registry.describe(ClassRef.class, Registry.tag(Registry.describe(type, new TypeTag(1)), 2)));
   }

   @Override
   public final void accept(Object target, Object context) {
      if (target == null) {
         EncoderContext encoderContext = (EncoderContext)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
