package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor chosen by kind. Kind 1 hands tasks to the executor it wraps (for example a new
 * single-thread executor, so tasks run one at a time in order). Any other kind runs each task
 * at once on the calling thread.
 */
public final class PrimitiveCodec implements Executor {
    public final int kind;
    private final Executor delegate;

    public PrimitiveCodec(int kind) {
        this.kind = kind;
        this.delegate = null;
    }

    public PrimitiveCodec(Executor delegate) {
        this.kind = 1;
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        if (kind == 1) {
            delegate.execute(task);
        } else {
            task.run();
        }
    }
}
