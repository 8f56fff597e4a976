/*
 * Links a thread into a chain through the volatile owner and next fields. The no-argument
 * constructor records the current thread, while SENTINEL binds none.
 */
package unnamed;

public final class ThreadBinding {

    public static final ThreadBinding SENTINEL = new ThreadBinding(0);

    public volatile Thread owner;

    public volatile ThreadBinding next;

    // Creates an instance without binding the current thread.
    public ThreadBinding(int marker) {
    }

    public ThreadBinding() {
        Thread currentThread = Thread.currentThread();
        AbstractAsyncFuture.atomicHelper.putThread(this, currentThread);
    }
}
