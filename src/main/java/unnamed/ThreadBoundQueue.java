package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Work bound to one thread: threadRef holds the thread allowed to run it. */
public final class ThreadBoundQueue {
    public final AtomicReference<Thread> threadRef = new AtomicReference<>();
}
