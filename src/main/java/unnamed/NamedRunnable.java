package unnamed;

import android.os.Process;

/** Runs a task at a thread priority chosen by kind (4: background). */
public final class NamedRunnable implements Runnable {
    public final Runnable task;
    public final int kind;

    public NamedRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.setThreadPriority(kind == 4 ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
        task.run();
    }
}
