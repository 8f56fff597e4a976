/*
 * Singleton dispatcher that hands every block to the shared scheduler as a submitted task;
 * dispatchNow differs from dispatch only in its last flag.
 */
package unnamed;

public final class IoDispatcher extends ContinuationDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(Pipeline context, Runnable block) {
        SchedulerHolder.INSTANCE.scheduler.submit(block, true, false);
    }

    @Override
    public void dispatchNow(Pipeline context, Runnable block) {
        SchedulerHolder.INSTANCE.scheduler.submit(block, true, true);
    }

    @Override
    public ContinuationDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // A limit at or above the configured IO parallelism would restrict nothing, so the same
        // instance is returned; lower limits go to the base implementation.
        if (parallelism >= SchedulerConfig.ioParallelism) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
