/*
 * Exposes one shared EnumConverter and, on class initialization, registers with Registry a
 * description of ComponentType built by nesting describeEnum and tagEnum calls around a
 * ComponentFactory.
 */
package unnamed;

public final class EnumConverter implements Acceptor {
   public static final EnumConverter INSTANCE = new EnumConverter();

   static {
      Class firstType = ComponentType.class;
      Class secondType = ComponentType.class;
      Registry.register(Registry.describeEnum(ComponentType.class, Registry.tagEnum(Registry.describeEnum(firstType, Registry.tagEnum(Registry.describeEnum(secondType, new ComponentFactory(1)), 2)), 3)));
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
