/*
 * Delayed loop task that, when run, calls resumeUndispatched on its continuation with the stored
 * target dispatcher.
 */
package unnamed;

public final class DispatchTask2 extends DelayedLoopTask {
   
    public final CoroutineTaskDispatcher target;
    public final SuspendedContinuation runner;

    public DispatchTask2(CoroutineTaskDispatcher target, long nanos, SuspendedContinuation runner) {
        this.target = target;
        dueNanos = nanos;
        // The inherited due time and heap index are set here, with the index starting at -1.
        heapIndex = -1;
        this.runner = runner;
    }

    @Override
    public final void run() {
        this.runner.resumeUndispatched(this.target);
    }

    @Override
    public final String toString() {
        // Text is the inherited description followed directly by the continuation's.
        return super.toString() + this.runner;
    }
}
