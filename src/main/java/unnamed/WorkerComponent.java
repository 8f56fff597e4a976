package unnamed;

/** A measurement component that must run on the measurement worker thread. */
public final class WorkerComponent {
    public final AppServices services;
    public final Thread workerThread;

    public WorkerComponent(AppServices services, Thread workerThread) {
        this.services = services;
        this.workerThread = workerThread;
    }

    public void verifyThread() {
        checkOnWorkerThread();
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
