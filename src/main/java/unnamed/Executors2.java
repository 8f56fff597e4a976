package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Shared executors: direct, a general background pool, an IO pool and a scheduler. */
public final class Executors2 {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(named("bg"));
    private static final ExecutorService IO = Executors.newFixedThreadPool(2, named("io"));
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(named("scheduler"));

    private Executors2() {
    }

    private static java.util.concurrent.ThreadFactory named(String name) {
        return r -> {
            Thread t = new Thread(r, "app-" + name);
            t.setDaemon(true);
            return t;
        };
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }

    public static Executor getExecutor() {
        return BACKGROUND;
    }

    public static Executor io() {
        return IO;
    }

    public static ScheduledExecutorService scheduler() {
        return SCHEDULER;
    }
}
