package unnamed;

import java.util.concurrent.Callable;

/** Returns the thread it runs on, so an executor's thread can be recorded. */
public final class CurrentThreadCallable implements Callable<Thread> {
    @Override
    public Thread call() {
        return Thread.currentThread();
    }
}
