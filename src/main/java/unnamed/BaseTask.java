package unnamed;

/** A runnable of the measurement runtime; failures of execute() are logged, not thrown. */
public abstract class BaseTask implements Runnable {
    public final BaseContext base;

    protected BaseTask(BaseContext base) {
        this.base = base;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            base.log.warning.logWithValue("Task exception", e);
        }
    }
}
