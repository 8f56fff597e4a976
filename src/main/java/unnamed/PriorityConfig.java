package unnamed;

import java.util.Set;

/**
 * Upload scheduling for one priority: the base delay, the longest allowed delay (both in ms) and
 * the device conditions a job waits for.
 */
public final class PriorityConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
