package unnamed;

/**
 * Fires when a billing flow took too long: unless it already finished, the flow is marked
 * finished and its failure and completion actions run, in that order.
 */
public final class TimeoutRunnable implements Runnable {
    public final BillingState state;

    public TimeoutRunnable(BillingState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state.finished) {
            return;
        }
        state.finished = true;
        if (state.failureAction != null) {
            ((Runnable) state.failureAction).run();
        }
        if (state.completionAction != null) {
            ((Runnable) state.completionAction).run();
        }
    }
}
