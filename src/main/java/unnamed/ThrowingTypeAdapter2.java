/*
 * Same behavior as ThrowingTypeAdapter: accept always throws. Null content whose field object
 * casts to EncoderContext throws NullPointerException, and any other content throws
 * ClassCastException.
 */
package unnamed;

public final class ThrowingTypeAdapter2 implements Acceptor {
   public static final ThrowingTypeAdapter2 INSTANCE = new ThrowingTypeAdapter2();

   static {
      Registry.finish(Registry.withType(ClassRef.class, Registry.withIndex(Registry.withType(ClassRef.class, Registry.withIndex(Registry.withType(ClassRef.class, new TypeTag(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object content, Object fieldObj) {
      if (content == null) {
         EncoderContext context = (EncoderContext)fieldObj;
         throw null;
      }
      throw new ClassCastException();
   }
}
