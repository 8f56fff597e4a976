package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** A locked request on a delayed-task queue; COMPLETED reads its completed flag atomically. */
public final class Request {
    public static final AtomicIntegerFieldUpdater<Request> COMPLETED =
            AtomicIntegerFieldUpdater.newUpdater(Request.class, "completed");

    public volatile int completed;
}
