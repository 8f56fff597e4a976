/*
 * Supplies one of two counters held by a MmsMenuCounters: kind 0 yields addMenuCounter and any
 * other kind yields delMenuCounter, read fresh on each get.
 */
package unnamed;

import java.util.function.Supplier;

public final class ByteSupplier implements Supplier {
   public final int kind;
   public final MmsMenuCounters source;

   public ByteSupplier(MmsMenuCounters de, int n) {
      this.kind = n;
      this.source = de;
   }

   @Override
   public final Object get() {
      int n = this.kind;
      MmsMenuCounters de = this.source;
      return n != 0 ? de.delMenuCounter : de.addMenuCounter;
   }
}
