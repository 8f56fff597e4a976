/*
 * Linked node for a thread. The no-argument constructor stores the current thread through
 * ATOMIC_HELPER, while SENTINEL stores none.
 */
package unnamed;

public final class ThreadNode
{
    public static final ThreadNode SENTINEL;
    public volatile Thread thread;
    public volatile ThreadNode next;
    
    static {
        SENTINEL = new ThreadNode(0);
    }
    
    public ThreadNode() {
        FutureBase.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }
    
    public ThreadNode(final int n) {
    }
}
