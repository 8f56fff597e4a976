/*
 * An Acceptor whose accept never returns normally. Null content with an EncoderContext field
 * object ends in NullPointerException, and any non-null content throws ClassCastException.
 */
package unnamed;

public final class ThrowingTypeAdapter implements Acceptor {
   public static final ThrowingTypeAdapter INSTANCE = new ThrowingTypeAdapter();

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
