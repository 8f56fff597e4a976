package unnamed;

/** Entry point of crash logging: log writes go through the worker queue to the controller. */
public final class LogCore {
    public final LogController controller;
    public final ValueBox workers;

    public LogCore(LogController controller, TaskQueue workers) {
        this.controller = controller;
        this.workers = new ValueBox(workers);
    }

    /** Logs a message with its time, written in the background. */
    public void log(String message) {
        new DispatchTask(this, System.currentTimeMillis(), message, 0).run();
    }
}
