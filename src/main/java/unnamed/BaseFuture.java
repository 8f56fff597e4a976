package unnamed;

/**
 * State of a lock-free future: its value, the listener stack and the waiter stack. The fields are
 * updated through AtomicHelper.
 */
public abstract class BaseFuture {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
