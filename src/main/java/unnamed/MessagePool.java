/*
 * Wraps a Handler so messages come back inside PooledMessage holders taken from one static list
 * shared by every instance. Each obtainMessage overload takes a recycled holder or a new one, then
 * fills it with a Message from the handler; the remaining methods pass straight through to the
 * handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {
  public final Handler    handler;
  /**
   * Static, so all instances share it, and access goes through synchronized (pool); 50 is only the
   * initial capacity.
   */
  public static final ArrayList  pool =
          new ArrayList<>(50);

  public MessagePool(Handler callee) {
    handler = callee;
  }

  public final PooledMessage obtainMessage(int lifespan) {

    PooledMessage msg = obtainRecycled();
    msg.message = handler.obtainMessage(lifespan);
    return msg;
  }

  public final PooledMessage obtainMessage(int lifespan, int i1,
          int i2) {

    PooledMessage msg = obtainRecycled();
    msg.message = handler.obtainMessage(lifespan, i1, i2);
    return msg;
  }

  public final PooledMessage obtainMessage(int lifespan, Object obj) {

    PooledMessage msg = obtainRecycled();
    msg.message = handler.obtainMessage(lifespan, obj);
    return msg;
  }

  /**
   * Argument order differs: obj comes first here but last in Handler.obtainMessage.
   */
  public final PooledMessage obtainMessage(Object obj, int lifespan, int i1,
          int i2) {

    PooledMessage msg = obtainRecycled();
    msg.message = handler.obtainMessage(lifespan, i1, i2, obj);
    return msg;
  }

  public static PooledMessage obtainRecycled() {
    synchronized (pool) {
      PooledMessage msg;

      // An empty pool yields a new holder; otherwise the last one is removed, so no elements
      // shift.
      int i = pool.isEmpty() ? 0 : -1;
      if (i == 0) msg = new PooledMessage();

      else msg = (PooledMessage) pool.remove(
              pool.size() - 1);

      return msg;
    }
  }

  public final void postRunnable(Runnable runnable) {
    handler.post(runnable);
  }

  public final void cancel(int what) {
    // Zero is rejected before removeMessages clears the pending messages with this what.
    Assertions2.checkArgument(what != 0);
    handler.removeMessages(what);
  }

  public final void sendEmpty(int what) {
    handler.sendEmptyMessage(what);
  }

  public final void sendDelayed(int what, int delay) {
    handler.sendEmptyMessageDelayed(what, delay);
  }
}
