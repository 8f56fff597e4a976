package unnamed;

import java.util.Map;

/**
 * Upload job schedule: per-priority configs and a clock. The delay grows three-fold with each
 * attempt up to the priority's maximum.
 */
public final class JobConfig {
    public final JobBuilder clock;
    public final Map<Priority, PriorityConfig> configs;

    public JobConfig(JobBuilder clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }

    /** Delay in ms before attempt {@code attemptNumber} (1-based), not before {@code minTimestamp}. */
    public long getScheduleDelay(Priority priority, long minTimestamp, int attemptNumber) {
        PriorityConfig config = configs.get(priority);
        long untilMin = minTimestamp - clock.getTime();
        double factor = Math.pow(3, Math.max(0, attemptNumber - 1));
        long delay = (long) Math.min(config.delta * factor, config.maxAllowedDelay);
        return Math.max(untilMin, delay);
    }
}
