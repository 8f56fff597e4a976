/*
 * An IllegalStateException subtype whose four constructors pass the message and the cause straight
 * to the superclass.
 */
package unnamed;

public final class PackageStateException extends IllegalStateException {
   public PackageStateException() {
   }

   public PackageStateException(String s) {
      super(s);
   }

   public PackageStateException(String s, Throwable throwable) {
      super(s, throwable);
   }

   public PackageStateException(Throwable throwable) {
      super(throwable);
   }
}
