package unnamed;

/**
 * Holds the arguments so host.T can run later through whatever executes this Runnable. The last
 * argument is always null.
 */
public final class TransferRunnable implements Runnable {
   public final a86 first;
   public final a86 second;
   public final long timeMillis;
   public final boolean flag;
   public final z86 host;

   public TransferRunnable(z86 host, a86 first, a86 second, long timeMillis, boolean flag) {
      this.first = first;
      this.second = second;
      this.timeMillis = timeMillis;
      this.flag = flag;
      this.host = host;
   }

   @Override
   public final void run() {
      boolean flag = this.flag;
      this.host.T(this.first, this.second, this.timeMillis, flag, null);
   }
}
