/*
 * Linked node recording one waiting thread; the no-argument constructor stores the current thread
 * through FutureCore's atomic helper.
 */
package unnamed;

public final class WaiterNode {
  // Marker node that carries no thread.
  public static final WaiterNode SENTINEL = new WaiterNode(0);
  public volatile Thread waiterThread;
  public volatile WaiterNode next;

  public WaiterNode() {
    FutureCore.atomicHelper.setWaiter(this, Thread.currentThread());
  }

  /**
   * Leaves waiterThread and next null.
   */
  public WaiterNode(int unused) {}
}
