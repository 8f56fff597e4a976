package unnamed;

/** Atomic updates of a BaseFuture's fields and of waiter nodes. */
public abstract class AtomicHelper {
    public abstract boolean casHead(BaseFuture future, WaiterNode expect, WaiterNode update);

    public abstract boolean casState(BaseFuture future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(BaseFuture future, Object expect, Object update);

    public abstract void setNext(WaiterNode waiter, WaiterNode next);

    public abstract void setWaiter(WaiterNode waiter, Thread thread);
}
