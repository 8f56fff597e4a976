package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs camera control work in order on the camera's handler thread. */
public final class ControlExecutor implements Executor {
    public final Handler handler;

    public ControlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}
