/*
 * Holds two ScreenInfo values, a time and a flag, and when run passes them to the host
 * ScreenTracker's recordScreenChange with null as the last argument.
 */
package unnamed;

public final class TransferRunnable implements Runnable {
   public final ScreenInfo first;
   public final ScreenInfo second;
   public final long timeMillis;
   public final boolean flag;
   public final ScreenTracker host;

   public TransferRunnable(ScreenTracker host, ScreenInfo first, ScreenInfo second, long timeMillis, boolean flag) {
      this.first = first;
      this.second = second;
      this.timeMillis = timeMillis;
      this.flag = flag;
      this.host = host;
   }

   @Override
   public final void run() {
      boolean flag = this.flag;
      this.host.recordScreenChange(this.first, this.second, this.timeMillis, flag, null);
   }
}
