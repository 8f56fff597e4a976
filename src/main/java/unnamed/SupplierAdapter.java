/*
 * Supplier over a LazyValueSource. Kind 0 calls LazyValueSource.compute on each get; any other
 * kind returns the source's value field as it currently stands.
 */
package unnamed;

import java.util.function.Supplier;

public final class SupplierAdapter implements Supplier {
   public final int kind;
   public final LazyValueSource source;

   public SupplierAdapter(LazyValueSource de, int n) {
      this.kind = n;
      this.source = de;
   }

   @Override
   public final Object get() {
      int n = this.kind;
      LazyValueSource de = this.source;
      switch (n) {
         case 0:
            return LazyValueSource.compute(de);
         default:
            return de.value;
      }
   }
}
