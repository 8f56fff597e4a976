/*
 * Remote task that calls one of two AnalyticsService methods, chosen by the constructor that built
 * it. The Bundle form logs an event stamped with the task's creation time. The callback form
 * requests user properties. When run ends in finish, after a disconnect or a failure, the callback
 * form answers its callback with a null bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class RemoteCallTask extends RemoteTask {
   public final int kind;
   public final String origin;
   public final String name;
   public final Object payload;
   public final boolean flag;
   public final ExecutorConfig client;

   public RemoteCallTask(ExecutorConfig executorConfig, String string, String string2, Bundle bundle, boolean bl) {
      super(executorConfig, true);
      // Kind 1 selects logEvent in execute; the other constructor sets kind 0, which selects
      // getUserProperties.
      this.kind = 1;
      this.origin = string;
      this.name = string2;
      this.payload = bundle;
      this.flag = bl;
      this.client = executorConfig;
   }

   public RemoteCallTask(ExecutorConfig executorConfig, String string, String string2, boolean bl, BundleCallbackStub bundleCallbackStub) {
      super(executorConfig, true);
      this.kind = 0;
      this.origin = string;
      this.name = string2;
      this.flag = bl;
      this.payload = bundleCallbackStub;
      this.client = executorConfig;
   }

   @Override
   public final void execute() throws RemoteException {
      int n = this.kind;
      // Wall-clock time taken when the task was constructed, so the logged event carries its
      // creation time rather than its run time.
      long l = this.createdAtMillis;
      AnalyticsService service = this.client.service;
      // Any exception thrown from here on is caught by RemoteTask.run, reported to the owner and
      // followed by finish.
      NullChecks.checkNotNull(service);
      Object object = this.payload;
      switch (n) {
         case 0:
            service.getUserProperties(this.origin, this.name, this.flag, (BundleCallbackStub)object);
            return;
         default:
            service.logEvent(this.origin, this.name, (Bundle)object, this.flag, true, l);
      }
   }

   @Override
   public void finish() {
      switch (this.kind) {
         case 0:
            ((BundleCallbackStub)this.payload).onBundleReceived(null);
            return;
         default:
            return;
      }
   }
}
