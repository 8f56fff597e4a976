/*
 * Produces a component from a Context on demand, chosen by kind. Kind 0 goes through
 * ContextComponent.from, kind 1 builds a new SelectionComponent with a fresh SelectionStrategy,
 * and kind 2 builds a new RenderComponent. Any other kind returns the shared BandwidthEstimator,
 * which is created the first time it is asked for.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class LazyServiceFactory implements Supplier2 {
   public final int kind;
   public final Context context;

   public LazyServiceFactory(Context context, int n) {
      this.kind = n;
      this.context = context;
   }

   @Override
   public final Object get() {
      int n = this.kind;
      Context context = this.context;
      switch (n) {
         case 0:
            return ContextComponent.from(context);
         case 1:
            return new SelectionComponent(context, new SelectionStrategy());
         case 2:
            return new RenderComponent(context);
         default: {
            EstimateTable estimates = BandwidthEstimator.ESTIMATES;
            BandwidthEstimator instance;
            // Locking on the class makes the null check and the creation atomic, so concurrent
            // callers end up with the same estimator.
            synchronized (BandwidthEstimator.class) {
               if (BandwidthEstimator.singleton == null) {
                  // Long.MIN_VALUE + 1. It is the value for every key in the map except key 0,
                  // which gets 1000000.
                  Long unset = -9223372036854775807L;
                  // Keeps the application context rather than the caller's context; a null context
                  // gives a null application context.
                  Context appContext = context == null ? null : context.getApplicationContext();
                  HashMap map = new HashMap<>(8);
                  map.put(0, 1000000L);
                  map.put(2, unset);
                  map.put(3, unset);
                  map.put(4, unset);
                  map.put(5, unset);
                  map.put(10, unset);
                  map.put(9, unset);
                  map.put(7, unset);
                  BandwidthEstimator.singleton = new BandwidthEstimator(appContext, map);
               }
               instance = BandwidthEstimator.singleton;
            }
            return instance;
         }
      }
   }
}
