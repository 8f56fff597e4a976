/*
 * Static helper that rescales a tick count by 8000000 over a timebase, returning a positive int or
 * -2147483647 when inputs or result fall outside range.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class TimestampScaler {
   
    public static int rescaleTicks(long tickValue, long timebase) {
        if(tickValue > 0L && timebase > 0L) {
            // 3 ticks at timebase 16000000 give 1.5, rounded half up to 2.
            long scaled = androidx.media3.common.util.Util.scaleLargeValue(tickValue, 8000000L, timebase, RoundingMode.HALF_UP);
            if(scaled > 0L && scaled <= 2147483647L) {
                return (int)scaled;
            }
        }

        return -2147483647;
    }
}
