/*
 * Draws random ints from 0 up to, but not including, 2147418112, using the random source from
 * PlatformHolder.platformHelper.
 */
package unnamed;

import java.io.Serializable;

public final class RandomIntGenerator extends PlatformHolder implements Serializable {
   public final int nextNonNegativeInt() {
      return PlatformHolder.platformHelper.random().nextInt(2147418112);
   }

   public RandomIntGenerator() {
      super(0);
   }
}
