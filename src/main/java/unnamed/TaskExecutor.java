package unnamed;

import java.util.concurrent.ExecutorService;

/** Runs background tasks on an executor service. */
public final class TaskExecutor {
    public final ExecutorService service;

    public TaskExecutor(ExecutorService service) {
        this.service = service;
    }

    public void execute(Runnable task) {
        service.execute(task);
    }

    /** Stops taking tasks once the running one ends. */
    public void release() {
        service.shutdown();
    }
}
