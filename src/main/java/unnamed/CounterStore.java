package unnamed;

import java.util.List;

/**
 * A data store over one file: the shared counter that versions its writes, the initialisers run
 * before the first read, the serializer of its values and the lock writes take.
 */
public final class CounterStore {
    public final SharedCounterStore counter;
    public final List initializers;
    public final StoreSerializer serializer;
    public final StoreLocker locker;

    public CounterStore(SharedCounterStore counter, List initializers, StoreSerializer serializer, StoreLocker locker) {
        this.counter = counter;
        this.initializers = initializers;
        this.serializer = serializer;
        this.locker = locker;
    }
}
