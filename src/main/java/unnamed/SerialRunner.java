package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks one at a time, in order, on the thread of a looper. */
public final class SerialRunner implements Executor {
    private final Handler handler;

    public SerialRunner(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }

    /** Queues a task; an urgent one runs before the tasks already queued. */
    public void post(Runnable task, boolean urgent) {
        if (urgent) {
            handler.postAtFrontOfQueue(task);
        } else {
            handler.post(task);
        }
    }
}
