/*
 * Executor that hands every submitted Runnable to a MessagePool's postRunnable. The kind field
 * picks a switch branch, but both branches make the same call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DelegatingExecutor implements Executor {
   public final int kind;
   public final MessagePool delegate;

   public DelegatingExecutor(MessagePool c, int n) {
      this.kind = n;
      this.delegate = c;
   }

   @Override
   public final void execute(Runnable runnable) {
      int n = this.kind;
      MessagePool c = this.delegate;
      switch (n) {
         case 0:
            c.postRunnable(runnable);
            break;
         default:
            c.postRunnable(runnable);
      }
   }
}
