/*
 * Holds a dispatcher and a task executor fixed at construction, plus a task field that starts null
 * and can be replaced later.
 */
package unnamed;

public final class TranslateModelLoader {
    public static final Cancellation LOG = new Cancellation("TranslateModelLoader");
    public final Dispatcher config;
    public final TaskExecutor executor;
    public TaskFuture task;

    public TranslateModelLoader(Dispatcher config, TaskExecutor executor) {
        this.config = config;
        this.executor = executor;
    }
}
