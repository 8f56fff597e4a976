package unnamed;

import java.util.concurrent.ExecutorService;

/** One named worker: the executor its tasks run on. */
public final class WorkerExecutor {
    public final String name;
    public final ExecutorService executor;

    public WorkerExecutor(String name, ExecutorService executor) {
        this.name = name;
        this.executor = executor;
    }
}
