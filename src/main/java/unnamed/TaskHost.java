package unnamed;

import android.os.Handler;

/** Runs scheduled measurement tasks on its handler, after a delay. */
public final class TaskHost {
    public final Handler handler;

    public TaskHost(Handler handler) {
        this.handler = handler;
    }

    public void schedule(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }

    public void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
