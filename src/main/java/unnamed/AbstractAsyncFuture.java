package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The waiter-list helper of the async futures whose waiting threads are kept in ThreadBindings.
 */
public abstract class AbstractAsyncFuture {
    public static final BindingHelper atomicHelper = new BindingHelper();

    /** Publishes a binding's owner thread with an ordered store, cheaper than a volatile write. */
    public static final class BindingHelper {
        private static final AtomicReferenceFieldUpdater<ThreadBinding, Thread> OWNER =
                AtomicReferenceFieldUpdater.newUpdater(ThreadBinding.class, Thread.class, "owner");

        public void putThread(ThreadBinding binding, Thread thread) {
            OWNER.lazySet(binding, thread);
        }
    }
}
