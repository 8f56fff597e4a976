package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the worker pools the coroutine dispatchers share: CPU work runs on as many threads as
 * there are processors, blocking (IO) work on up to SchedulerConfig.ioParallelism threads. Idle
 * workers end after a minute; all are daemon threads.
 */
public final class SchedulerHolder {
    public static final SchedulerHolder INSTANCE = new SchedulerHolder();

    public final Scheduler scheduler = new Scheduler();

    private SchedulerHolder() {
    }

    /** Runs tasks on the CPU or the blocking pool. */
    public static final class Scheduler {
        private final AtomicInteger threadCount = new AtomicInteger();
        private final ThreadPoolExecutor cpu = pool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        private final ThreadPoolExecutor blocking = pool(SchedulerConfig.ioParallelism);

        private ThreadPoolExecutor pool(int threads) {
            ThreadFactory factory = runnable -> {
                Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + threadCount.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            };
            ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), factory);
            executor.allowCoreThreadTimeOut(true);
            return executor;
        }

        /**
         * Queues the task on the blocking pool when isBlocking, else on the CPU pool. Both queues
         * are first in, first out, so every task is dispatched fairly; a yield (fair) needs nothing
         * more.
         */
        public void submit(Runnable block, boolean isBlocking, boolean fair) {
            (isBlocking ? blocking : cpu).execute(block);
        }
    }
}
