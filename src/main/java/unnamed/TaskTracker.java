package unnamed;

/** Counts running tasks; waiters are woken when the last one finishes. */
public final class TaskTracker {
    private int running;

    public final synchronized void onTaskStarted() {
        running++;
    }

    public final synchronized void onTaskFinished() {
        if (running > 0) {
            running--;
        }
        if (running == 0) {
            notifyAll();
        }
    }

    public final synchronized void awaitIdle() throws InterruptedException {
        while (running > 0) {
            wait();
        }
    }
}
