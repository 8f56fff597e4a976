/*
 * Turns the gap between two timestamps into a TimestampRequest holding a within-limit flag and the
 * clamped gap.
 */
package unnamed;

public abstract class TimeoutHelper {
    public static TimestampRequest checkTimeout(long startTime, long endTime) {
        if (endTime <= 0) {
            return new TimestampRequest(false, null);
        }
        // For example, 50000 minus 45000 is 5000, which is within 30000, so the result is true
        // with 5000. A gap below -10000 gives false with 0.
        long timeout = startTime - endTime;
        if (timeout < -10000) {
            return new TimestampRequest(false, 0L);
        }
        long life = Math.max(0L, timeout);
        return new TimestampRequest(life <= 30000, Long.valueOf(life));
    }
}
