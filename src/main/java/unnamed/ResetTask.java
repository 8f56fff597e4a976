/*
 * Runnable that flushes a BatchRunner. Kind 0 just flushes, and any other kind first clears
 * pendingTask.
 */
package unnamed;

public final class ResetTask implements Runnable {
    public final int kind;
    public final BatchRunner runner;

    public ResetTask(BatchRunner batchRunner, int i) {
        this.kind = i;
        this.runner = batchRunner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        BatchRunner batchRunner = this.runner;
        switch (i) {
            case 0:
                batchRunner.flush();
                return;
            default:
                // Clearing pendingTask before the flush means flush runs with no pending task
                // recorded.
                batchRunner.pendingTask = null;
                batchRunner.flush();
                return;
        }
    }
}
