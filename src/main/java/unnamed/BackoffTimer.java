/*
 * Computes a retry deadline in epoch milliseconds: the configured minimum delay doubles once per
 * attempt past the first and is capped at the configured maximum. The constructor starts at
 * attempt 1, so the first deadline is now plus the minimum.
 */
package unnamed;

public final class BackoffTimer {
    public final ServiceContext scheduler;
    public int attempt;
    public long nextDeadline;

    public BackoffTimer(ServiceContext params) {
        this.scheduler = params;
        this.attempt = 1;
        this.nextDeadline = computeNextDeadline();
    }

    public final long computeNextDeadline() {
        ServiceContext scheduler = this.scheduler;
        Checks.ensureNotNull(scheduler);
        long minDelay = (Long) ConfigFlags.MIN_DELAY.get(null);
        long maxDelay = (Long) ConfigFlags.MAX_DELAY.get(null);
        long delay = minDelay;
        // With minimum 1000, maximum 5000 and attempt 4, delay goes 2000, 4000, 8000; the break
        // stops there and the return caps it at 5000. Breaking early also keeps large attempt
        // counts from overflowing.
        for (int i = 1; i < this.attempt; i++) {
            delay += delay;
            if (delay >= maxDelay) break;
        }
        scheduler.clock().getClass();
        long now = System.currentTimeMillis();
        return now + Math.min(delay, maxDelay);
    }
}
