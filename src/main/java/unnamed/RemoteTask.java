/*
 * Base for work sent to a remote service through an ExecutorConfig owner. run skips execute and
 * calls finish when the owner is disconnected. Otherwise it runs execute and, if execute throws
 * any Exception, reports it to the owner and then calls finish. finish is not called after a
 * successful execute, and it does nothing unless a subclass overrides it.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Objects;

public abstract class RemoteTask implements Runnable {
   public final long createdAtMillis;
   public final long startedElapsed;
   public final ExecutorConfig owner;
   public final boolean logOnFailure;

   public RemoteTask(ExecutorConfig clientProxy, boolean logOnFailure) {
      Objects.requireNonNull(clientProxy);
      this.owner = clientProxy;
      // Both clocks are read at construction: wall time for stamping, and elapsed realtime, which
      // wall-clock changes do not affect.
      this.createdAtMillis = System.currentTimeMillis();
      this.startedElapsed = SystemClock.elapsedRealtime();
      this.logOnFailure = logOnFailure;
   }

   public abstract void execute() throws RemoteException;

   public void finish() {
   }

   @Override
   public final void run() {
      ExecutorConfig owner = this.owner;
      if (owner.disconnected) {
         this.finish();
      } else {
         try {
            this.execute();
         } catch (Exception e) {
            owner.reportFailure(e, false, this.logOnFailure);
            this.finish();
         }
      }
   }
}
